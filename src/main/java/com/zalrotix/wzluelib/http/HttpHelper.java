package com.zalrotix.wzluelib.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP calls of the app, on one shared OkHttpClient.
 * <p>
 * The parameters of a request are its public non-null fields (read with Gson, so the transient
 * {@link BaseRequest#url} is not sent; "token" is an ordinary parameter). Callbacks are delivered
 * on the main thread. An answer is the JSON envelope read into a {@link JsonStrResponse}; a
 * transport error, an HTTP status other than 2xx or an answer that is not a JSON object goes to
 * onError.
 */
public class HttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient();

    private static final Gson gson = new Gson();

    public HttpHelper() {
    }

    /**
     * GET with the request's fields as query parameters.
     */
    public static void get(BaseRequest req, JsonCallback callback) {
        enqueue(buildGet(req), callback);
    }

    /**
     * POST with the request's fields as a form body (application/x-www-form-urlencoded).
     */
    public static void post(BaseRequest req, JsonCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params(req).entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(req.url).post(body.build()).build(), callback);
    }

    /**
     * POST with the request serialised by Gson as a JSON body (application/json).
     */
    public static void post2(BaseRequest req, JsonCallback callback) {
        RequestBody body = RequestBody.create(JSON, gson.toJson(req));
        enqueue(new Request.Builder().url(req.url).post(body).build(), callback);
    }

    /**
     * POST of the given JSON body, synchronous: call it off the main thread. The token is added
     * to the url as the "token" query parameter unless the url already has one.
     *
     * @throws IOException on a transport error, an HTTP status other than 2xx or an answer that is
     *                     not the JSON envelope
     */
    public static JsonStrResponse postJsonSync(String url, String token, String json) throws IOException {
        HttpUrl httpUrl = HttpUrl.get(url);
        if (token != null && httpUrl.queryParameter("token") == null) {
            httpUrl = httpUrl.newBuilder().addQueryParameter("token", token).build();
        }
        Request request = new Request.Builder().url(httpUrl).post(RequestBody.create(JSON, json)).build();
        Response response = client.newCall(request).execute();
        try {
            return parse(response);
        } finally {
            response.close();
        }
    }

    /**
     * GET with the request's fields as query parameters; the raw body goes to the callback as a
     * String (used for outside services that do not answer with the envelope).
     */
    public static void request(BaseRequest req, StringCallback callback) {
        enqueue(buildGet(req), callback);
    }

    /**
     * Multipart POST: every file as a part named fileKey (file name = its key in files),
     * and every entry of params as a text part.
     */
    public static void uploadFiles(String url, String fileKey, Map<String, File> files,
                                   Map<String, String> params, JsonCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                body.addFormDataPart(fileKey, file.getKey(),
                        RequestBody.create(guessMediaType(file.getKey()), file.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /**
     * GET of a file, saved by the callback where it says; progress and the saved File go to the
     * callback.
     */
    public static void download(String url, FileCallBack callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    private static Request buildGet(BaseRequest req) {
        HttpUrl.Builder url = HttpUrl.get(req.url).newBuilder();
        for (Map.Entry<String, String> param : params(req).entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url.build()).get().build();
    }

    /**
     * The request's non-null fields by their JSON names; a list or object field is sent as its
     * JSON text.
     */
    private static Map<String, String> params(BaseRequest req) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        JsonObject fields = gson.toJsonTree(req).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonPrimitive()) {
                params.put(field.getKey(), value.getAsString());
            } else if (!value.isJsonNull()) {
                params.put(field.getKey(), value.toString());
            }
        }
        return params;
    }

    private static MediaType guessMediaType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    /**
     * Reads the envelope; a data of JSON null counts as no data.
     */
    static JsonStrResponse parse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("request failed, response's code is: " + response.code());
        }
        String body = response.body().string();
        JsonStrResponse res;
        try {
            JsonElement json = gson.fromJson(body, JsonElement.class);
            if (json == null || !json.isJsonObject()) {
                throw new IOException("not a JSON object: " + body);
            }
            res = gson.fromJson(json, JsonStrResponse.class);
        } catch (JsonParseException e) {
            throw new IOException("not a JSON answer: " + body, e);
        }
        if (res.data != null && res.data.isJsonNull()) {
            res.data = null;
        }
        return res;
    }

    private static void enqueue(Request request, final com.zhy.http.okhttp.callback.Callback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Object result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is: " + response.code());
                    }
                    result = callback.parseNetworkResponse(response, 0);
                } catch (Exception e) {
                    deliverError(call, e, callback);
                    return;
                } finally {
                    response.close();
                }
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result, 0);
                    }
                });
            }
        });
    }

    private static void deliverError(final Call call, final Exception e,
                                     final com.zhy.http.okhttp.callback.Callback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
