/*
 * Shows a test's attachments in a pager whose previous and next buttons wrap around at both ends.
 * When the launching intent asks for it, it also adds the time spent on screen to the app-wide
 * test timer. onCreate reads the Test and the timer flag from the intent extras. onResume records
 * the start time and onPause adds the elapsed whole seconds.
 */
package com.selmetec.dls.features.test

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.adapter.ResultsPagerAdapter
import app.model2.Test
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import ui.BaseActivity

class TestResultsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var pagerAdapter: ResultsPagerAdapter
    private lateinit var pager: ViewPager
    private var testResult: Test? = null
    private var isTimerEnabled: Boolean = false
    private var startTime: Long = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test_results)

        val timerText = findViewById<TextView>(R.id.txtTestResultsTimer)
        timerText.typeface = DlsApp.instance.getSecondaryTypeface()

        val extras = intent.extras
        // The extras bundle must be present. The Test is read under the key "test", and the title
        // is set only when that value is non-null.
        testResult = extras!!.getSerializable("test") as Test?
        if (testResult != null) {
            title = testResult!!.name
        }

        // A missing "timer" extra reads as false, so timing is off unless the caller turns it on.
        isTimerEnabled = extras.getBoolean("timer")

        pager = findViewById(R.id.pager)
        val attachments = testResult!!.attachments
        pagerAdapter = ResultsPagerAdapter(
                supportFragmentManager,
                attachments)

        pager.adapter = pagerAdapter

        val btnPrev = findViewById<View>(R.id.layoutTestResultsGoPrevBtn)
        btnPrev.setOnClickListener(this)
        val btnNext = findViewById<View>(R.id.layoutTestResultsGoNextBtn)
        btnNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layoutTestResultsGoPrevBtn -> {
                // Stepping back from the first page wraps to the last one: with 4 attachments,
                // index -1 becomes 3.
                var index = pager.currentItem - 1
                if (index < 0)
                    index = testResult!!.attachments.size - 1
                pager.currentItem = index
            }
            R.id.layoutTestResultsGoNextBtn -> {
                // Stepping past the last page wraps to the first one: with 4 attachments, index 4
                // becomes 0.
                var index = pager.currentItem + 1
                if (index >= testResult!!.attachments.size)
                    index = 0
                pager.currentItem = index
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every menu item, so the event counts as consumed even when it is not
        // the home button.
        return true
    }

    override fun onPause() {
        super.onPause()

        if (isTimerEnabled) {
            val ctx = applicationContext as DlsApp
            val endTime = System.currentTimeMillis()
            // Elapsed time is truncated to whole seconds, and the remainder is not carried over: a
            // 2,900 ms visit adds 2.
            ctx.testTimeSeconds += ((endTime - startTime) / 1000).toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isTimerEnabled) {
            // The clock restarts on every resume, so each pause counts only the interval since the
            // latest resume.
            startTime = System.currentTimeMillis()
        }
    }
}
