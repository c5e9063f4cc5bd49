/*
 * Loads a per-app list of deprecated analytics events from the fetched app settings and strips
 * those events from outgoing batches. loadDeprecatedEvents parses the restrictive-data JSON. Names
 * flagged as deprecated go into deprecatedEventNames, and other entries become DeprecatedEventInfo
 * records listing their deprecated parameters. removeDeprecated then removes any AppEvent whose
 * name is in that set, but only while enabled is true. Both methods return at once after
 * ErrorReporter reports a crash for this class, and both pass Throwables to ErrorReporter.
 */
package analytics.events;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import fensatix.ErrorReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.facebook.appevents.AppEvent;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeprecatedEvents {
    /**
     * Read only by removeDeprecated; while it is false, event lists pass through untouched.
     */
    public static boolean enabled;
    public static final DeprecatedEvents INSTANCE;
    public static final List<DeprecatedEventInfo> deprecatedEvents;
    public static final Set<String> deprecatedEventNames;

    public static final class DeprecatedEventInfo {

        public List<String> deprecatedParams;

        public String eventName;

        public DeprecatedEventInfo(String eventName, List<String> deprecatedParams) {
            this.eventName = eventName;
            this.deprecatedParams = deprecatedParams;
        }
    }

    static {
        DeprecatedEvents instance = new DeprecatedEvents();
        INSTANCE = instance;
        deprecatedEvents = new ArrayList<>();
        deprecatedEventNames = new HashSet<>();
    }

    /**
     * Synchronized on the receiving instance, so two loads through the same object cannot
     * interleave their clear-and-fill of the shared lists.
     */
    public final synchronized void loadDeprecatedEvents() {
        if (ErrorReporter.hasCrashed(this)) {
            return;
        }

        try {
            String appId = FacebookSdk.getApplicationId();
            FetchedAppSettings config = FetchedAppSettingsManager.queryAppSettings(appId, false);
            // With no settings for the app, both collections keep whatever they already held.
            if (config == null) {
                return;
            }

            String settingsJson = config.getRestrictiveDataSetting();
            if (settingsJson != null && settingsJson.length() > 0) {
                JSONObject settings = new JSONObject(settingsJson);
                // Only the info list is reset here; names added by earlier loads stay in
                // deprecatedEventNames.
                deprecatedEvents.clear();
                Iterator<String> keys = settings.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // getJSONObject throws if a value is not an object; the catch below then ends
                    // the loop and keeps the entries added for earlier keys.
                    JSONObject eventSettings = settings.getJSONObject(key);
                    if (eventSettings != null) {
                        if (eventSettings.optBoolean("is_deprecated_event")) {
                            Set<String> names = deprecatedEventNames;
                            Intrinsics.checkNotNullExpressionValue(key, "key");
                            names.add(key);
                        } else {
                            // A missing deprecated_param array leaves the info with an empty list
                            // rather than null.
                            JSONArray params = eventSettings.optJSONArray("deprecated_param");
                            Intrinsics.checkNotNullExpressionValue(key, "key");
                            DeprecatedEventInfo info = new DeprecatedEventInfo(key, new ArrayList<>());
                            if (params != null) {
                                info.deprecatedParams = Utility.convertJSONArrayToList(params);
                            }

                            deprecatedEvents.add(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Malformed settings are ignored
        } catch (Throwable e) {
            // Parsing exceptions are swallowed by the clause above, so only non-Exception
            // Throwables reach the reporter.
            ErrorReporter.handleError(e, this);
        }
    }

    public static final void removeDeprecated(List<AppEvent> events) {
        if (ErrorReporter.hasCrashed(DeprecatedEvents.class)) {
            return;
        }

        try {
            // A null list throws here, but inside the try, so the error goes to ErrorReporter
            // instead of the caller.
            Intrinsics.checkNotNullParameter(events, "events");
            if (!enabled) {
                return;
            }
            Iterator<AppEvent> iterator = events.iterator();

            while (iterator.hasNext()) {
                Set<String> names = deprecatedEventNames;
                if (names.contains(iterator.next().getName())) {
                    // Removal goes through the iterator, so the list must support remove; a list
                    // that does not throws, and the catch below handles it.
                    iterator.remove();
                }
            }
        } catch (Throwable e) {
            ErrorReporter.handleError(e, DeprecatedEvents.class);
        }
    }
}
