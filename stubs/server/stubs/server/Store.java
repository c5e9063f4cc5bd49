// Stand-in for the school's server (test code, not part of the app): the data, kept in memory.
// Loaded from the JSON data file; the writes the app sends change it here (never the file).
// Layout of the file: {"users": [{"username", "password", "profile": {...}, ...}],
//                      "tables": {"name": [row, ...]}}.
// A row with "_user" belongs to that user only; a row without it is shared. Keys starting with "_"
// are the stand-in's own bookkeeping and are left out of every answer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
    public final JsonObject root;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    public Store(Path dataJson) throws IOException {
        root = JsonParser.parseString(new String(Files.readAllBytes(dataJson), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!root.has("users")) {
            root.add("users", new JsonArray());
        }
        if (!root.has("tables")) {
            root.add("tables", new JsonObject());
        }
    }

    // ---- users and sessions -----------------------------------------------------------------

    public synchronized JsonObject findUser(String username) {
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (username != null && username.equalsIgnoreCase(str(u, "username"))) {
                return u;
            }
        }
        return null;
    }

    /** A new key for a user that logged in; later calls carry it in data[licence][]. */
    public synchronized String openSession(JsonObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, user);
        return key;
    }

    public synchronized JsonObject userForKey(List<String> licence) {
        for (String k : licence) {
            if (k != null && sessions.containsKey(k.trim())) {
                return sessions.get(k.trim());
            }
        }
        return null;
    }

    public synchronized String keyOf(JsonObject user) {
        for (Map.Entry<String, JsonObject> e : sessions.entrySet()) {
            if (e.getValue() == user) {
                return e.getKey();
            }
        }
        return null;
    }

    // ---- tables -----------------------------------------------------------------------------

    public synchronized JsonArray table(String name) {
        JsonObject tables = root.getAsJsonObject("tables");
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** The rows of a table that the user may see (own rows and shared rows). */
    public synchronized List<JsonObject> rows(String table, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String name = user == null ? null : str(user, "username");
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            String owner = str(row, "_user");
            if (owner == null || owner.equalsIgnoreCase(name)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized List<JsonObject> rows(String table, JsonObject user, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table, user)) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JsonObject row(String table, JsonObject user, Predicate<JsonObject> filter) {
        List<JsonObject> found = rows(table, user, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row owned by the user. */
    public synchronized JsonObject insert(String table, JsonObject user, JsonObject row) {
        if (user != null) {
            row.addProperty("_user", str(user, "username"));
        }
        table(table).add(row);
        return row;
    }

    public synchronized int delete(String table, JsonObject user, Predicate<JsonObject> filter) {
        JsonArray t = table(table);
        String name = user == null ? null : str(user, "username");
        int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonObject row = t.get(i).getAsJsonObject();
            String owner = str(row, "_user");
            if ((owner == null || owner.equalsIgnoreCase(name)) && filter.test(row)) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    /** One above the highest number in that field over the whole table. */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive()) {
                max = Math.max(max, Request.toInt(v.getAsString(), 0));
            }
        }
        return max + 1;
    }

    // ---- row helpers ------------------------------------------------------------------------

    public static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public static int num(JsonObject o, String field) {
        return Request.toInt(str(o, field), 0);
    }

    public static boolean same(JsonObject o, String field, String value) {
        String v = str(o, field);
        if (v == null || value == null) {
            return false;
        }
        if (v.equals(value)) {
            return true;
        }
        // 3 and "3" and 3.0 are the same id
        try {
            return Double.parseDouble(v) == Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A copy of the row for an answer: without the "_" keys, deep. */
    public static JsonElement out(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getKey().startsWith("_")) {
                    copy.add(m.getKey(), out(m.getValue()));
                }
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                copy.add(out(x));
            }
            return copy;
        }
        return e;
    }

    public static JsonArray out(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(out(r));
        }
        return a;
    }
}
