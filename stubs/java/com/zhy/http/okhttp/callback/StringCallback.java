/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.callback.StringCallback (okhttputils is not served
 * here): hands the body of the answer on as a String.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
