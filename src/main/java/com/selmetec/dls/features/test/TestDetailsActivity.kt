/*
 * Shows the details of a test and lets the user start it. onCreate restores the course, module,
 * test and timer flag, either from saved state or from the launching intent, then hides the
 * details panel and button bar. onResume gets the view model through a factory built from the
 * app's web API manager and executor, and posts a data-load runnable. A click on the start button
 * posts a start runnable instead. Both runnables take request parameters from buildRequestParams,
 * which reads methodIdentifier, so that field must be set first; when the timer is on, time spent
 * between onResume and onPause is added to an app-wide counter.
 */
package com.selmetec.dls.features.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import app.base.WebApiManager
import app.model2.Lesson
import app.model2.Module
import app.model2.Test
import app.observers.ScreenObserver
import app.observers2.UiStateObserver
import app.test.data.LoadTestDataRunnable
import app.test.data.StartTestRunnable
import app.test.data.TestDetailsViewModel
import app.test.data.TestQuestionParser
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import ui.BaseActivity

class TestDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "timer" extra; when true, onResume records a start time and onPause adds the
     * elapsed seconds to the app's total.
     */
    @JvmField var timerEnabled              = false
    /**
     * Set in onResume and read in onPause, so each resume-to-pause span is measured on its own.
     */
    private var startTimeMillis             = 0L
    @JvmField var test                      : Test?                         = null
    private var module                      : Module?                       = null
    private var course                      : Lesson?                       = null
    @JvmField var progressBar               : ProgressBar?                  = null
    private lateinit var testDetailsViewModel : TestDetailsViewModel
    /**
     * Chooses the key set in buildRequestParams; it is assigned just before each call, because
     * reading it unassigned would throw.
     */
    private lateinit var methodIdentifier     : String

    private var startEnabled = true

    /**
     * Only the start button is handled; clicks on other views do nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.layoutTestDetailsStartBtn)
            if (startEnabled) {
                progressBar!!.visibility    = View.VISIBLE
                val app                     = this.applicationContext as DlsApp
                val webApiManager           = WebApiManager.getInstance(app)
                val testQuestionRepository  = TestQuestionParser.getInstance(webApiManager)
                val factory                 = TestDetailsViewModel.TestDetailsViewModelFactory(testQuestionRepository, app.executor)
                // ViewModelProvider returns the instance already stored for this activity when one
                // exists, so this normally reuses the one made in onResume and the factory goes
                // unused.
                testDetailsViewModel        = ViewModelProvider(this, factory).get(TestDetailsViewModel::class.java)
                testDetailsViewModel.result.observe(this, UiStateObserver(this, 13))
                // Must be set before buildRequestParams runs so the "parametri" keys are chosen.
                methodIdentifier            = "startTest"
                testDetailsViewModel.executor.execute(
                    StartTestRunnable(
                        testDetailsViewModel,
                        test!!.id,
                        test!!.type,
                        buildRequestParams(),
                        test!!
                    ))
            }
    }

    override fun onResume() {
        super.onResume()
        if (timerEnabled) {
            startTimeMillis         = System.currentTimeMillis()
        }
        val app                     = this.applicationContext as DlsApp
        val webApiManager           = WebApiManager.getInstance(app)
        val testQuestionRepository  = TestQuestionParser.getInstance(webApiManager)
        val factory                 = TestDetailsViewModel.TestDetailsViewModelFactory(testQuestionRepository, app.executor)
        testDetailsViewModel        = ViewModelProvider(this, factory).get(TestDetailsViewModel::class.java)
        // When data is not yet loaded, the hasObservers guard keeps repeated resumes from adding a
        // second observer; otherwise the start button is disabled and the button bars are hidden.
        if (!test!!.dataLoaded) {
            progressBar!!.visibility= View.VISIBLE
            if (!testDetailsViewModel.details.hasObservers()) {
                testDetailsViewModel.details.observe(this, ScreenObserver(this, 8))
            }
        } else {
            findViewById<View>(R.id.layoutTestDetailsStartBtn).setOnClickListener(null)
            findViewById<View>(R.id.layoutTestDetailsBtnbar).visibility   = View.GONE
            findViewById<View>(R.id.layoutTestDetailsJustOnce).visibility = View.GONE
        }
        // The load is posted in both branches, so data is requested again on every resume.
        methodIdentifier        = "getData"
        testDetailsViewModel.executor.execute(
            LoadTestDataRunnable(
                testDetailsViewModel,
                test!!.type,
                buildRequestParams(),
                test!!)
        )
    }

    // The request key depends on the test type and on which call is being made
    private fun buildRequestParams(): Map<String, Int?> {
        // Example: a type 5 test while starting gives {"data[params][parametri][IDIKST]" to
        // moduleGroupId}, while loading gives the IDIstorijaKursSadrziTest key instead. Any other
        // type, or any other identifier, leaves entry null and returns an empty map. The value may
        // be null because the ids are nullable.
        val ret = mutableMapOf<String, Int?>()
        var entry: Pair<Int?, String>? = null
        val start = methodIdentifier == "startTest"
        val get = methodIdentifier == "getData"
        when (test!!.type) {
            1 -> {
                    entry = when {
                        start    -> test!!.moduleId      to "data[params][parametri][IDIstorijaTestoviModul]"
                        get      -> test!!.moduleId      to "data[params][data][IDIstorijaTestoviModul]"
                        else     -> null
                    }
                }
            2 -> {
                        entry = when {
                            start    -> test!!.moduleId      to "data[params][parametri][IDIstorijaElement]"
                            get      -> test!!.moduleId      to "data[params][data][IDIstorijaElement]"
                        else         -> null
                    }
                }
            5 -> {
                        entry = when {
                            start    -> test!!.moduleGroupId to "data[params][parametri][IDIKST]"
                            get      -> test!!.moduleGroupId to "data[params][data][IDIstorijaKursSadrziTest]"
                        else         -> null
                    }
                }
            6 -> {
                        entry = when {
                            start    -> test!!.moduleId      to "data[params][parametri][idIstorijaTest]"
                            get      -> test!!.moduleId      to "data[params][data][idIstorijaTest]"
                        else         -> null
                    }
                }
            }
        if(entry != null) {
            ret[entry.second] = entry.first
        }
        return ret
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen closes only when the confirm dialog launched with LAUNCH_TEST_CONFIRM_DIALOG
        // returns DO_START_TEST.
        if (requestCode == LAUNCH_TEST_CONFIRM_DIALOG && resultCode == DO_START_TEST) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_details)
        progressBar         = findViewById(R.id.progressBar)
        // Reads the nested "extras" bundle written by onSaveInstanceState; if it is absent, every
        // field keeps its default.
        if (savedInstanceState != null) {
            val b           = savedInstanceState.getBundle("extras")
            if(b != null) {
                course      = b.getSerializable("course") as Lesson?
                test        = b.getSerializable("test") as Test?
                module      = b.getSerializable("module") as Module?
                timerEnabled= b.getBoolean("timer")
            }
        } else {
            // Throws if the activity was launched without extras.
            val b           = intent.extras!!
            timerEnabled    = b.getBoolean("timer")
            course          = b.getSerializable("course") as Lesson?
            if(course != null) {
                // A submitted course gets a new type 6 Test whose moduleId is taken from
                // course.duration, so buildRequestParams uses the idIstorijaTest keys.
                if (course!!.submitted) {
                    test    = Test()
                    test!!.moduleId  = course!!.duration
                    test!!.type = 6
                } else {
                    if (course!!.started) {
                        setTitle(course!!.title)
                        test= b.getSerializable("test") as Test?
                    } else {
                        setTitle(course!!.title)
                    }
                }
            }
            // This runs when there is no course, or the course is not started, or a started course
            // had no "test" extra; only here is the module read.
            if(test == null) {
                test        = b.getSerializable("test") as Test?
                module      = b.getSerializable("module") as Module?
            }
        }

        findViewById<View>(R.id.layoutTestDetails).visibility        = View.GONE
        findViewById<View>(R.id.layoutTestDetailsBtnbar).visibility  = View.GONE
        findViewById<View>(R.id.layoutTestDetailsStartBtn).setOnClickListener(null)
    }

    override fun onPause() {
        super.onPause()
        if (timerEnabled) {
            val app = this.applicationContext as DlsApp
            // Example: resumed at 10000 ms and paused at 12500 ms adds 2, because integer division
            // drops the half second.
            app.testTimeSeconds += ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nested under "extras" to match what onCreate reads back on restore.
        val b = Bundle()
        b.putSerializable("course", course)
        b.putSerializable("module", module)
        b.putSerializable("test", test)
        b.putBoolean("timer", timerEnabled)
        outState.putBundle("extras", b)
        super.onSaveInstanceState(outState)
    }

    /**
     * The request and result codes are compared in onActivityResult.
     */
    companion object {
        const val ZERO                      = 0
        const val LAUNCH_TEST_CONFIRM_DIALOG= 18
        const val DO_START_TEST             = 19
    }
}
