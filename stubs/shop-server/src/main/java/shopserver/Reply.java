/*
 * Part of the stand-in for the shop's backend (see ShopServer): the answers it sends.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

/** An answer: the envelope for /api endpoints, or a plain JSON body for third-party stand-ins. */
public final class Reply {

    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
    public static final int OUT_TIME = -1;

    static final Gson GSON = new Gson();

    final String contentType;
    final JsonElement body;

    private Reply(String contentType, JsonElement body) {
        this.contentType = contentType;
        this.body = body;
    }

    /** The envelope {"status", "message", "data"}; data left out when null. Built here only. */
    public static Reply envelope(int status, String message, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("status", status);
        env.addProperty("message", message);
        if (data != null) {
            env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return new Reply("application/json; charset=utf-8", env);
    }

    /** status 1; data is a JsonElement, or any object Gson turns into JSON (null: no data). */
    public static Reply ok(Object data) {
        return envelope(SUCCESS, "成功", data);
    }

    public static Reply ok(String message, Object data) {
        return envelope(SUCCESS, message, data);
    }

    /** status 0 with a message for the user. */
    public static Reply fail(String message) {
        return envelope(FAIL, message, null);
    }

    /** status -1: the token is unknown or expired. */
    public static Reply outTime() {
        return envelope(OUT_TIME, "登录已失效，请重新登录", null);
    }

    /** A plain JSON body without the envelope (the WeChat/Weibo servers' stand-ins answer so). */
    public static Reply plain(JsonElement json) {
        return new Reply("application/json; charset=utf-8", json);
    }

    /** An HTML page (the H5 pages the app's web view opens), sent as it is. */
    public static Reply html(String page) {
        return new Reply("text/html; charset=utf-8", new JsonPrimitive(page));
    }

    byte[] bytes() {
        if (raw != null) {
            return raw;
        }
        String text = contentType.startsWith("text/html") ? body.getAsString() : body.toString();
        return text.getBytes(StandardCharsets.UTF_8);
    }

    String summary() {
        String s = body.toString();
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    // A file sent as it is (the installer /api/version/newest names)
    private byte[] raw;

    /** A file's bytes with their content type (summary: its size). */
    public static Reply file(String contentType, byte[] bytes) {
        Reply reply = new Reply(contentType, new JsonPrimitive(bytes.length + " bytes"));
        reply.raw = bytes;
        return reply;
    }

    /** Thrown by a handler (or Req's helpers) to answer with this reply at once. */
    public static final class Stop extends RuntimeException {
        final Reply reply;

        public Stop(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    /** Throws a status-0 envelope with this message. */
    public static Stop failNow(String message) {
        return new Stop(fail(message));
    }
}
