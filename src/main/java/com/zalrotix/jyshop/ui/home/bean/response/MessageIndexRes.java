package com.zalrotix.jyshop.ui.home.bean.response;

import com.google.gson.annotations.SerializedName;
import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * The message centre overview: the newest message of each kind, under the JSON keys "0"
 * (assistant, trade messages) and "1" (system messages). A kind without messages is absent and
 * reads as null.
 */
public class MessageIndexRes implements IJsonObj, Serializable {

    @SerializedName("0")
    private _$0Bean _$0;
    @SerializedName("1")
    private _$1Bean _$1;

    public _$0Bean get_$0() {
        return _$0;
    }

    public _$1Bean get_$1() {
        return _$1;
    }

    /**
     * The newest assistant message.
     */
    public static class _$0Bean implements Serializable {

        private String createDate;
        private String message;

        public String getCreateDate() {
            return createDate;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The newest system message.
     */
    public static class _$1Bean implements Serializable {

        private String createDate;
        private String message;

        public String getCreateDate() {
            return createDate;
        }

        public String getMessage() {
            return message;
        }
    }
}
