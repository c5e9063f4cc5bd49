package app.webview;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the HTML that WebView scripts hand back (through HtmlCallback), by the key of the
 * request that asked for it.
 */
public final class HtmlLoader {

    public final Map<String, String> htmlByKey = new HashMap<>();

    /** One request for a page's HTML, stored under key when it arrives. */
    public static final class Callback2 {
        public final String key;

        public Callback2(String key) {
            this.key = key;
        }
    }
}
