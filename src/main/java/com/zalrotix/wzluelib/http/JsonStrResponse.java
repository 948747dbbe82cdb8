package com.zalrotix.wzluelib.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The server's answer envelope: {"status": 1|0|-1, "message": "...", "data": any JSON}.
 * status 1 = success, 0 = fail, -1 = the token is unknown or has expired.
 */
public class JsonStrResponse {

    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_FAIL = 0;
    private static final int STATUS_OUT_TIME = -1;

    public int status;

    public String message;

    /** The answer's data (object, array or primitive); null when the server sent none. */
    public JsonElement data;

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public boolean isFail() {
        return status == STATUS_FAIL;
    }

    public boolean isOutTime() {
        return status == STATUS_OUT_TIME;
    }

    /**
     * The envelope as JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
