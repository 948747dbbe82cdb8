package com.zalrotix.wzluelib.http;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of {@link HttpHelper}, delivered on the main thread. The answer is a
 * {@link JsonStrResponse}; override either onResponse(Object, int) or
 * onResponse(JsonStrResponse, int). A transport error or an answer that is not the JSON
 * envelope goes to onError.
 */
public abstract class JsonCallback extends Callback {

    /**
     * Reads the answer as the JSON envelope (on the network thread).
     */
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return HttpHelper.parse(response);
    }

    public abstract void onError(Call call, Exception e, int id);

    /**
     * Called by HttpHelper with the {@link JsonStrResponse}; by default hands it on to
     * {@link #onResponse(JsonStrResponse, int)}.
     */
    public void onResponse(Object response, int id) {
        onResponse((JsonStrResponse) response, id);
    }

    /**
     * Receives the answer unless onResponse(Object, int) is overridden.
     */
    public void onResponse(JsonStrResponse response, int id) {
    }
}
