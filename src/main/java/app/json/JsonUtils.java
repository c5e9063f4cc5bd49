package app.json;

import org.json.JSONObject;

/**
 * Lenient reads from a JSONObject: a missing key or a JSON null gives the default (0, "" or the
 * one given) instead of an exception or the text "null".
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static int optInt(JSONObject json, String key) {
        return optIntOr(json, key, 0);
    }

    public static int optIntOr(JSONObject json, String key, int fallback) {
        return json.isNull(key) ? fallback : json.optInt(key, fallback);
    }

    public static String optString(JSONObject json, String key) {
        return json.isNull(key) ? "" : json.optString(key, "");
    }

    public static boolean optBooleanOr(JSONObject json, String key, boolean fallback) {
        return json.isNull(key) ? fallback : json.optBoolean(key, fallback);
    }
}
