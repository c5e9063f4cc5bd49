package app.util;

import android.os.Bundle;

/**
 * Helpers for joining texts, closing toString texts and building argument bundles.
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third) {
        return concat(first, second, third);
    }

    // Appends the last value and the closing character, and returns the text.

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, char end) {
        return appendAndBuild(sb, value, end);
    }

    public static String appendAndFinish(StringBuilder sb, Object value, char end) {
        return appendAndBuild(sb, value, end);
    }

    /** Fragment arguments holding one number. */
    public static Bundle bundleOf(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
