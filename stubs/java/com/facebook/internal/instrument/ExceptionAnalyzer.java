// Stand-in for the Facebook SDK's ExceptionAnalyzer, which the served facebook-core 5.15.3 does
// not have: only the member that fensatix.ErrorReporter calls, written from that caller.
package com.facebook.internal.instrument;

import android.util.Log;

public final class ExceptionAnalyzer {

    private ExceptionAnalyzer() {
    }

    /** Looks at a throwable that the crash shield caught; here it is written to the log. */
    public static void execute(Throwable e) {
        Log.w("ExceptionAnalyzer", "Throwable caught by the crash shield", e);
    }
}
