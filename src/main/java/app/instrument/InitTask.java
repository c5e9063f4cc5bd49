package app.instrument;

import android.content.Context;

import app.binding.AppConfig;
import app.list.AppSettings;

import checks.Intrinsics;

import fensatix.ErrorReporter;

/**
 * Runs once per call as startup work, and nothing escapes run: every Throwable goes to
 * ErrorReporter.
 */
public final class InitTask implements Runnable {
    public static final InitTask INSTANCE = new InitTask();

    @Override // java.lang.Runnable
    public final void run() {
        // Each nested level checks again, so a stop from ErrorReporter is honoured at every step.
        if (ErrorReporter.isTracked(this)) {
            return;
        }
        try {
            if (ErrorReporter.isTracked(this)) {
                return;
            }
            try {
                if (ErrorReporter.isTracked(this)) {
                    return;
                }
                Context applicationContext = AppSettings.getApplicationContext();
                boolean z = true;
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                AppConfig load = AppConfig.load(applicationContext);
                // Event mappings load only when there is no config or the config is not enabled.
                if ((load == null || !load.enabled) ? false : z) {
                    return;
                }
                InstrumentManager instrumentManager = InstrumentManager.INSTANCE;
                InstrumentManager.loadEventMappings(instrumentManager);
                if (ErrorReporter.isTracked(InstrumentManager.class)) {
                    return;
                }
                try {
                    // This flag is set only after the mappings load and while the class is not
                    // tracked.
                    InstrumentManager.initialized = true;
                } catch (Throwable th) {
                    ErrorReporter.reportCrash(th, InstrumentManager.class);
                }
            } catch (Throwable th2) {
                ErrorReporter.reportCrash(th2, this);
            }
        } catch (Throwable th3) {
            ErrorReporter.reportCrash(th3, this);
        }
    }
}
