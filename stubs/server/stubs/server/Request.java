// Stand-in for the school's server (test code, not part of the app): one parsed call to
// RPCHandler.php. Query string, url-encoded form, multipart form and JSON body all end up in one
// list of (name, value) pairs, named as the app sends them ("data[method]", "data[params][0][UID]"...).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    /** An uploaded file from a multipart body. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String verb;
    public final String path;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    public final Map<String, String> headers = new LinkedHashMap<>();

    Request(String verb, String path, String rawQuery, String contentType, byte[] body) {
        this.verb = verb;
        this.path = path;
        if (rawQuery != null) {
            parseForm(rawQuery);
        }
        if (body != null && body.length > 0) {
            String ct = contentType == null ? "" : contentType.toLowerCase();
            if (ct.startsWith("multipart/")) {
                parseMultipart(contentType, body);
            } else if (ct.contains("json")) {
                flattenJson("", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- reading ----------------------------------------------------------------------------

    public String first(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public List<String> all(String name) {
        List<String> v = params.get(name);
        return v == null ? new ArrayList<>() : v;
    }

    /** data[method], or "method" of a multipart body or JSON body. */
    public String method() {
        String m = first("data[method]");
        return m != null ? m : first("method");
    }

    /** Every licence value the call carries; the login key is the non-empty one. */
    public List<String> licence() {
        List<String> out = new ArrayList<>(all("data[licence][]"));
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            if (e.getKey().startsWith("licence")) {
                for (String s : e.getValue()) {
                    for (String part : s.split(",")) {
                        out.add(part);
                    }
                }
            }
        }
        return out;
    }

    /**
     * A named argument, looked up in the forms the app uses: data[params][0][x], data[params][x],
     * data[params][][x], data[params][parametri][x], data[params][data][x], a plain form field x,
     * and params[0][x] of a JSON body.
     */
    public String param(String name) {
        String[] keys = {"data[params][0][" + name + "]", "data[params][" + name + "]",
                "data[params][][" + name + "]", "data[params][parametri][" + name + "]",
                "data[params][data][" + name + "]", "data[params][post][" + name + "]", "params[0][" + name + "]", name};
        for (String k : keys) {
            String v = first(k);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public int intParam(String name, int dflt) {
        return toInt(param(name), dflt);
    }

    /** The positional arguments: data[params][] in the order sent. */
    public List<String> positional() {
        List<String> v = new ArrayList<>(all("data[params][]"));
        if (v.isEmpty()) {
            for (int i = 0; first("data[params][" + i + "]") != null; i++) {
                v.add(first("data[params][" + i + "]"));
            }
        }
        return v;
    }

    public String positional(int index) {
        List<String> v = positional();
        return index < v.size() ? v.get(index) : null;
    }

    public static int toInt(String s, int dflt) {
        if (s == null) {
            return dflt;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return "true".equalsIgnoreCase(s.trim()) ? 1 : dflt;
        }
    }

    // ---- parsing ----------------------------------------------------------------------------

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // Leave a value with a stray '%' as sent.
            return s;
        }
    }

    private void flattenJson(String prefix, JsonElement e) {
        if (e == null || e.isJsonNull()) {
            add(prefix, null);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                flattenJson(prefix.isEmpty() ? m.getKey() : prefix + "[" + m.getKey() + "]", m.getValue());
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                flattenJson(prefix + "[" + i + "]", a.get(i));
            }
        } else {
            add(prefix, e.getAsString());
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next boundary
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, dataStart, dataEnd - dataStart);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    uploads.add(new Upload(name, fileName, partType, data.toByteArray()));
                } else {
                    add(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String line, String attr) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(attr + "=")) {
                return p.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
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
}
