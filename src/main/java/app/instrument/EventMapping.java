/*
 * Builds a shared set of mapping entries from a JSON object whose top-level keys each hold a
 * nested object with "k" and "v" strings. loadFromJson walks those keys, splits "k" on commas into
 * keywords and adds one entry per key, skipping non-object values and empty "k".
 * InstrumentManager.loadEventMappings clears the registry before each load, so the set holds the
 * latest rules. Accessors route through ErrorReporter and return null once it reports a crash.
 */
package app.instrument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import fensatix.ErrorReporter;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class EventMapping {

    public static final EventMapping NONE = null;

    /**
     * Copy-on-write lets readers iterate while a reload clears and refills the set; equals is not
     * overridden, so entries are distinct by identity.
     */
    public static final Set<EventMapping> registry =
            new CopyOnWriteArraySet<>();

    public final String key;

    public final String value;
    public final List<String> keywords;

    public EventMapping(String key, List list, String value, DefaultConstructorMarker errorClassificationSource) {
        this.key = key;
        this.value = value;
        this.keywords = list;
    }

    public static final Set getRegistry() {
        if (ErrorReporter.hasCrashed(EventMapping.class)) {
            return null;
        }
        try {
            return registry;
        } catch (Throwable th) {
            ErrorReporter.handleError(th, EventMapping.class);
            return null;
        }
    }

    public static final void loadFromJson(JSONObject jSONObject) {
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject optJSONObject = jSONObject.optJSONObject(key);
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("k");
                String optString2 = optJSONObject.optString("v");
                Intrinsics.checkNotNullExpressionValue(optString, "k");
                if (optString.length() != 0) {
                    Set set = getRegistry();
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    // Kotlin split with limit 0 means no limit and keeps empty parts, so "a,,b"
                    // yields ["a", "", "b"].
                    List split = StringsKt.split(optString, new String[]{","}, false, 0);
                    Intrinsics.checkNotNullExpressionValue(optString2, "v");
                    set.add(new EventMapping(key, split, optString2, null));
                }
            }
        }
    }

    public final List<String> getKeywords() {
        if (ErrorReporter.hasCrashed(this)) {
            return null;
        }
        try {
            // Returns a fresh copy so callers cannot change the shared entry's list.
            return new ArrayList<>(this.keywords);
        } catch (Throwable th) {
            ErrorReporter.handleError(th, this);
            return null;
        }
    }

    public final String getKey() {
        if (ErrorReporter.hasCrashed(this)) {
            return null;
        }
        try {
            return this.key;
        } catch (Throwable th) {
            ErrorReporter.handleError(th, this);
            return null;
        }
    }
}
