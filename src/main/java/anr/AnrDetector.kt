/*
 * Polls the activity manager for processes of this app in the not-responding state and saves an
 * AnrReport holding the main thread's stack trace when that trace differs from the last one saved.
 * checkTask gets the ActivityManager from the application context and hands it to checkForAnr.
 * State shared between calls is lastStackTrace, which stops repeated polls of the same hang from
 * saving it again. Any Throwable goes to ErrorReporter, and while ErrorReporter.hasCrashed reports
 * this class, checks return at once.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import app.instrument.InstrumentManager
import com.facebook.FacebookSdk
import fensatix.ErrorReporter
import org.json.JSONArray
import report.AnrReport
import java.util.concurrent.Executors

object AnrDetector  {

    @JvmField
    val myUid = android.os.Process.myUid()
    @JvmField
    val executor = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var lastStackTrace = ""

    // Task that looks for a not responding process of this app
    @JvmField
    val checkTask = Runnable {
        val manager = FacebookSdk.getApplicationContext()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        checkForAnr(manager)
    }

    @JvmStatic
    fun checkForAnr(manager: ActivityManager) {
        // skip while this class is flagged by the error reporter
        if (ErrorReporter.hasCrashed(AnrDetector::class.java)) {
            return
        }

        try {
            // processesInErrorState returns null when no process is in an error state, and the
            // safe call then skips the loop.
            manager.processesInErrorState?.forEach {
                process -> if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == myUid) {
                    val thread = Looper.getMainLooper().thread
                    val stackTrace = thread.stackTrace
                    val jsonStackTrace = JSONArray()
                    stackTrace.forEach { jsonStackTrace.put(it.toString()) }
                    val newStackTrace = jsonStackTrace.toString()

                    // Record only once this stacktrace
                    if ((newStackTrace != lastStackTrace) &&
                        InstrumentManager.isCalledFromFacebookSdk(thread)) {
                        lastStackTrace = newStackTrace
                        AnrReport(process.shortMsg, newStackTrace).save()
                    }
                }
            }
        }
        catch (error: Throwable) {
            ErrorReporter.handleError(error, AnrDetector::class.java)
        }
    }
}
