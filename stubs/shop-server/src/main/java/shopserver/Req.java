/*
 * Part of the stand-in for the shop's backend (see ShopServer): one request, its parameters
 * gathered from wherever the app put them.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as handlers see it. {@link #params} merges, in this order (later wins): the query
 * string, then the body: a form (application/x-www-form-urlencoded), a JSON object
 * (application/json) or the fields of a multipart body. Query/form/multipart values are JSON
 * strings; a name given more than once becomes a JSON array. Files of a multipart body are in
 * {@link #files}.
 */
public final class Req {

    public final String method;
    public final String host;
    public final String path;
    public final JsonObject params;
    /** Multipart files by field name (e.g. "files"). */
    public final Map<String, List<Upload>> files;
    public final State state;

    private Req(String method, String host, String path, JsonObject params,
                Map<String, List<Upload>> files, State state) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.params = params;
        this.files = files;
        this.state = state;
    }

    /** A file sent in a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // ---- parameters --------------------------------------------------------------------------

    /** The parameter as a string, or null when absent or JSON null. */
    public String str(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The parameter as a string; absent or blank stops with a status-0 envelope and this message. */
    public String need(String name, String messageIfMissing) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw Reply.failNow(messageIfMissing);
        }
        return v.trim();
    }

    /** The parameter as an int, or {@code def} when absent, blank or not a number. */
    public int integer(String name, int def) {
        return toInt(str(name), def);
    }

    /** The text as an int, or {@code def} when null, blank or not a number. */
    static int toInt(String v, int def) {
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter as a double, or {@code def} when absent, blank or not a number. */
    public double dbl(String name, double def) {
        String v = str(name);
        try {
            return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- token -> user -----------------------------------------------------------------------

    /** The "token" parameter (query, form, JSON or multipart field). */
    public String token() {
        return str("token");
    }

    /** The token's user, or null when the token is missing or unknown. */
    public Model.User userOrNull() {
        return state.userByToken(token());
    }

    /** The token's user; a missing or unknown token stops with a status -1 envelope. */
    public Model.User user() {
        Model.User u = userOrNull();
        if (u == null) {
            throw new Reply.Stop(Reply.outTime());
        }
        return u;
    }

    // ---- reading -----------------------------------------------------------------------------

    static Req read(HttpExchange ex, State state) throws IOException {
        JsonObject params = new JsonObject();
        Map<String, List<Upload>> files = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            addForm(params, query);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            String text = lower.startsWith("multipart/") ? null : new String(body, StandardCharsets.UTF_8);
            if (lower.startsWith("multipart/form-data")) {
                readMultipart(params, files, body, boundary(type));
            } else if (lower.contains("json") || (!lower.contains("x-www-form-urlencoded")
                    && text.trim().startsWith("{"))) {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } else {
                    params.add("body", json);
                }
            } else {
                addForm(params, text);
            }
        }
        return new Req(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"),
                ex.getRequestURI().getPath(), params, files, state);
    }

    private static void addForm(JsonObject params, String form) throws UnsupportedEncodingException {
        JsonObject fromForm = new JsonObject();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            addValue(fromForm, name, value);
        }
        for (Map.Entry<String, JsonElement> e : fromForm.entrySet()) {
            params.add(e.getKey(), e.getValue());
        }
    }

    /** Adds name=value; a repeated name (within one source) turns into an array. */
    private static void addValue(JsonObject into, String name, String value) {
        JsonElement old = into.get(name);
        if (old == null) {
            into.addProperty(name, value);
        } else if (old.isJsonArray()) {
            old.getAsJsonArray().add(value);
        } else {
            JsonArray arr = new JsonArray();
            arr.add(old);
            arr.add(new JsonPrimitive(value));
            into.add(name, arr);
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw Reply.failNow("multipart 请求缺少 boundary");
    }

    private static void readMultipart(JsonObject params, Map<String, List<Upload>> files,
                                      byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(fields, files, body, start, end);
            pos = next;
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            params.add(e.getKey(), e.getValue());
        }
    }

    private static void readPart(JsonObject fields, Map<String, List<Upload>> files,
                                 byte[] body, int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headEnd = indexOf(body, sep, start);
        int dataStart;
        if (headEnd < 0 || headEnd > end) {
            sep = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            headEnd = indexOf(body, sep, start);
            if (headEnd < 0 || headEnd > end) {
                return;
            }
        }
        dataStart = headEnd + sep.length;
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : head.split("\r?\n")) {
            String l = line.toLowerCase();
            if (l.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                fileName = headerParam(line, "filename");
            } else if (l.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (fileName != null) {
            List<Upload> list = files.get(name);
            if (list == null) {
                list = new ArrayList<>();
                files.put(name, list);
            }
            list.add(new Upload(fileName, type, data));
        } else {
            addValue(fields, name, new String(data, StandardCharsets.UTF_8));
        }
    }

    /** The value of {@code key="..."} in a Content-Disposition line, or null. */
    private static String headerParam(String line, String key) {
        for (String part : line.split(";")) {
            String p = part.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2
                        ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
