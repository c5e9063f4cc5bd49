package app.binding;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

/**
 * Helpers for building request texts, starting screens, formatting and inflating item views.
 * Several callers name the same helper differently; each name they use is kept here.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * The system property "dls.server" (e.g. "http://127.0.0.1:8080/"), when set, takes the place
     * of an http(s) URL's scheme, host and port; path and query stay. Unset, or for any other
     * URL, the URL is returned as given.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("dls.server");
        String lower = url == null ? "" : url.toLowerCase(Locale.ROOT);
        if (server == null || server.isEmpty() || !(lower.startsWith("http://") || lower.startsWith("https://"))) {
            return url;
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        // Android's URL connection sends a space in the query as %20; the JVM's would cut the request line there.
        return base + url.replaceFirst("^[A-Za-z]+://[^/?#]*", "").replace(" ", "%20");
    }

    // A StringBuilder holding the service address followed by the query's start.

    public static StringBuilder begin(String address, String query) {
        StringBuilder sb = new StringBuilder();
        sb.append(address);
        sb.append(query);
        return sb;
    }

    public static StringBuilder of(String address, String query) {
        return begin(address, query);
    }

    public static StringBuilder concat(String address, String query) {
        return begin(address, query);
    }

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /** The text's length plus the given count: the capacity for a builder that holds both. */
    public static int lengthWith(String text, int count) {
        return String.valueOf(text).length() + count;
    }

    /** The message followed by the value, in a builder of the given capacity. */
    public static String buildMessage(int capacity, String message, long value) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(message);
        sb.append(value);
        return sb.toString();
    }

    public static void start(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void setFormattedText(Object[] args, int count, String format, String description, TextView textView) {
        textView.setText(String.format(format, Arrays.copyOf(args, count)));
    }

    /**
     * Reached on a case that its callers treat as impossible; they throw right after it returns.
     */
    public static void fail(Object receiver) {
    }

    public static void handle(Object receiver) {
    }
}
