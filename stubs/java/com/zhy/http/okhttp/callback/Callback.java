/*
 * Stand-in for okhttputils (com.zhy.http:okhttputils), which is not served here: the base of its
 * callbacks, only as far as this app uses it. Unlike the original it is not generic, because the
 * app overrides onResponse(Object, int) in its subclasses.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A callback for a raw okhttp3 call. parseNetworkResponse runs on the network thread; onError,
 * onResponse and inProgress are delivered on the Android main thread.
 */
public abstract class Callback {

    /**
     * Turns the answer into the object handed to {@link #onResponse(Object, int)}.
     * Runs on the network thread.
     */
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Progress of a transfer: progress runs from 0 to 1, total is the length in bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
