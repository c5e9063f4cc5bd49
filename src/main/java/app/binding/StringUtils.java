package app.binding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Helpers that the data classes, adapters and tasks share: building toString texts and hash
 * codes, formatting, inflating item views, starting screens and building argument bundles.
 * Several callers name the same helper differently; each name they use is kept here.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // Inflating an item view from its parent's context.

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    // A StringBuilder that starts with the given text.

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    // One step of a hash code: (hash + the value's hash) * multiplier; null hashes to 0.

    public static int hashStep(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashCombine(Object value, int hash, int multiplier) {
        return hashStep(value, hash, multiplier);
    }

    public static int hashWith(Object value, int hash, int multiplier) {
        return hashStep(value, hash, multiplier);
    }

    public static int combineHash(Object value, int hash, int multiplier) {
        return hashStep(value, hash, multiplier);
    }

    public static int addHash(Object value, int hash, int multiplier) {
        return hashStep(value, hash, multiplier);
    }

    public static int mixHash(Object value, int hash, int multiplier) {
        return hashStep(value, hash, multiplier);
    }

    // Appends the last value and the closing character, and returns the text.

    public static String closeWith(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, Object value, char end) {
        return closeWith(sb, value, end);
    }

    public static String finishString(StringBuilder sb, Object value, char end) {
        return closeWith(sb, value, end);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return closeWith(sb, value, end);
    }

    public static String appendAndFinish(StringBuilder sb, Object value, char end) {
        return closeWith(sb, value, end);
    }

    public static String appendField(StringBuilder sb, Object value, char end) {
        return closeWith(sb, value, end);
    }

    public static String appendToString(StringBuilder sb, Object value, char end) {
        return closeWith(sb, value, end);
    }

    // Appends a value and then the next parameter's name.

    public static void appendTo(Object value, StringBuilder sb, String next) {
        sb.append(value);
        sb.append(next);
    }

    public static void appendParam(Object value, StringBuilder sb, String next) {
        appendTo(value, sb, next);
    }

    public static void appendPair(Object value, StringBuilder sb, String next) {
        appendTo(value, sb, next);
    }

    // String.format with the first count arguments.

    public static String format(Object[] args, int count, String format, String description) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    public static String formatArgs(Object[] args, int count, String format, String description) {
        return format(args, count, format, description);
    }

    public static void setFormattedText(Object[] args, int count, String format, String description, TextView textView) {
        textView.setText(format(args, count, format, description));
    }

    // Starting a screen.

    public static void launch(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static void launchActivity(Context context, Class<?> activityClass) {
        launch(context, activityClass);
    }

    // Fragment arguments holding one text.

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createArgs(String key, String value) {
        return bundleOf(key, value);
    }
}
