package com.zalrotix.wzluelib.http;

import com.google.gson.Gson;

/**
 * The data of an answer, read by Gson into a bean.
 */
public class JsonObjResponse<T> {

    /** The bean read from the answer's data; null when the answer has no data. */
    public T jsonObj;

    public static <T> JsonObjResponse<T> newInstance(Class<T> cls, JsonStrResponse res) {
        JsonObjResponse<T> objResponse = new JsonObjResponse<T>();
        objResponse.jsonObj = new Gson().fromJson(res.data, cls);
        return objResponse;
    }
}
