/*
 * Runnable singleton that loads event mappings and then marks InstrumentManager as initialized. It
 * reads attribution identifiers from the Facebook SDK's application context and stops early when
 * tracking is limited. Any throwable is passed to ErrorReporter rather than escaping the run.
 */
package app.instrument;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.AttributionIdentifiers;

import kotlin.jvm.internal.Intrinsics;

import fensatix.ErrorReporter;

public final class InitTask implements Runnable {
    public static final InitTask INSTANCE = new InitTask();

    @Override // java.lang.Runnable
    public final void run() {
        if (ErrorReporter.hasCrashed(this)) {
            return;
        }
        try {
            if (ErrorReporter.hasCrashed(this)) {
                return;
            }
            try {
                if (ErrorReporter.hasCrashed(this)) {
                    return;
                }
                Context applicationContext = FacebookSdk.getApplicationContext();
                boolean z = true;
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                AttributionIdentifiers load = AttributionIdentifiers.getAttributionIdentifiers(applicationContext);
                // A null identifiers result counts as not limited, so loading proceeds; only a
                // non-null result with tracking limited skips both the load and the flag.
                if ((load == null || !load.isTrackingLimited()) ? false : z) {
                    return;
                }
                InstrumentManager instrumentManager = InstrumentManager.INSTANCE;
                InstrumentManager.loadEventMappings(instrumentManager);
                if (ErrorReporter.hasCrashed(InstrumentManager.class)) {
                    return;
                }
                try {
                    // Set only after the load attempt, so the flag stays false if ErrorReporter
                    // already marks InstrumentManager as crashed.
                    InstrumentManager.initialized = true;
                } catch (Throwable th) {
                    ErrorReporter.handleError(th, InstrumentManager.class);
                }
            } catch (Throwable th2) {
                ErrorReporter.handleError(th2, this);
            }
        } catch (Throwable th3) {
            ErrorReporter.handleError(th3, this);
        }
    }
}
