/*
 * Stand-in for the operator's back-end servers (sign-in, e-wallet, prepaid, partner, red-agent, eKYC,
 * payment page, chat channel): request and reply helpers of the one local server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {

    static final Gson GSON = new Gson();

    /** One incoming request. {@code path} is the decoded path below the API base ("Ewallet/PayBill"). */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String base;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        private Map<String, List<Part>> parts;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            // The app appends the base URL again to some GETs ("…/Costhttps://host/partner/CallerIDs"):
            // everything from an embedded "http:" or "https:" on is dropped.
            boolean publish = raw.startsWith("/publish/");
            if (!publish) raw = cutRepeat(raw);
            String p = decode(raw);
            // The chat channel's message in a publish path is JSON and may hold "//".
            if (!publish) p = p.replaceAll("/{2,}", "/");
            if (p.startsWith("/")) p = p.substring(1);
            int slash = p.indexOf('/');
            this.base = slash < 0 ? p : p.substring(0, slash);
            this.path = slash < 0 ? "" : p.substring(slash + 1);
            if (rawQuery != null) parseForm(cutRepeat(rawQuery), query);
            this.body = readAll(ex.getRequestBody());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            String t = text().trim();
            if (t.isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(t);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The body's {"Param": {...}} object, or the body itself when not wrapped. */
        JsonObject param() {
            JsonObject o = json();
            return o.has("Param") && o.get("Param").isJsonObject() ? o.getAsJsonObject("Param") : o;
        }

        Map<String, String> form() {
            Map<String, String> m = new LinkedHashMap<>();
            parseForm(text(), m);
            return m;
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        boolean isMultipart() {
            String ct = header("Content-Type");
            return ct != null && ct.toLowerCase().startsWith("multipart/");
        }

        /** Multipart parts by field name (empty when the body isn't multipart). */
        Map<String, List<Part>> parts() {
            if (parts == null) parts = parseMultipart(header("Content-Type"), body);
            return parts;
        }

        String field(String name) {
            List<Part> l = parts().get(name);
            return l == null || l.isEmpty() ? null : new String(l.get(0).data, StandardCharsets.UTF_8);
        }

        byte[] file(String name) {
            List<Part> l = parts().get(name);
            return l == null || l.isEmpty() ? null : l.get(0).data;
        }

        String bearer() {
            String a = header("Authorization");
            if (a == null || !a.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            return a.substring(7).trim();
        }
    }

    static final class Part {
        final String name;
        final String fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** A reply. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Resp header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    static Resp json(int status, Object body) {
        String s = body instanceof String ? (String) body
                : body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        return new Resp(status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Resp html(int status, String body) {
        return new Resp(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static Resp redirect(String location) {
        return new Resp(302, "text/plain", new byte[0]).header("Location", location);
    }

    static String cutRepeat(String s) {
        int i = s.indexOf("http", 1);
        while (i > 0) {
            String rest = s.substring(i);
            if (rest.startsWith("http:") || rest.startsWith("https:") || rest.startsWith("http%3A")
                    || rest.startsWith("https%3A")) {
                return s.substring(0, i);
            }
            i = s.indexOf("http", i + 1);
        }
        return s;
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, List<Part>> parseMultipart(String contentType, byte[] body) {
        Map<String, List<Part>> out = new LinkedHashMap<>();
        if (contentType == null || !contentType.toLowerCase().contains("boundary=")) return out;
        String boundary = contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9).trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) out.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(name, fileName, data));
            pos = next;
        }
        return out;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private Http() {
    }
}
