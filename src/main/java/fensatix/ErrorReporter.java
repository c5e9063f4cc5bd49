/*
 * Records which objects have failed and, when enabled, reports the error. Objects sit in a set
 * backed by a WeakHashMap, so an entry drops out once its object is otherwise unreachable;
 * hasCrashed only checks that set.
 */
package fensatix;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ErrorReporter {
    public static boolean enabled;
    public static final Set<Object> crashedObjects = Collections.newSetFromMap(new WeakHashMap());

    public static boolean hasCrashed(Object o) {
        return ErrorReporter.crashedObjects.contains(o);
    }

    public static void handleError(Throwable th, Object obj) {
        if (!ErrorReporter.enabled) {
            return;
        }
        ErrorReporter.crashedObjects.add(obj);
        // Reporting also depends on the SDK's automatic event logging setting.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(th);
            new InstrumentData(th, InstrumentData.Type.CrashShield).save();
        }
    }
}
