/*
 * Runs a timed test: questions are shown in a ViewPager, the Next and Previous buttons jump to
 * unanswered questions, and the test is later submitted and its results shown. The nested
 * TestTimerHandler receives numeric message codes. They start a one-second Timer, count down
 * test.attempts as the remaining seconds, end the timer, mark the test paused or foregrounded in
 * DlsApp, and hold the currently open confirmation dialog. Lifecycle callbacks drive that handler,
 * so timerHandler must be built in onCreate before any other callback sends to it. When time runs
 * out the handler calls submitTest, whose task then shows the results dialog.
 */
package com.selmetec.dls.features.test

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.adapter.ResultsPagerAdapter
import app.observers.DismissDialogListener
import app.model2.Test
import app.observers.DialogClickListener
import app.observers.MultiActionDialogListener
import app.remote.tasks.TestItemsTask
import app.test.data.ResultsDialogClickListener
import app.test.data.TestExitClickListener
import app.ui.runnables.DispatchRunnable
import ui.BaseActivity
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import java.util.Timer
import java.util.TimerTask

class TestExecutionActivity : BaseActivity(), View.OnClickListener {
	var useTimer: Boolean = false
	private var resumeTimeMillis = 0L
	var timerHandler: Handler? = null
	private var test: Test? = null
	private lateinit var pager: ViewPager
	private lateinit var adapter: ResultsPagerAdapter
	/**
	 * Turns expectedDuration in "minutes:seconds" form into a count of seconds, for example
	 * "20:30" becomes 20*60+30 = 1230. With no colon, indexOf gives -1, substring throws
	 * IndexOutOfBoundsException and the default of 15 minutes (900 seconds) is used. timerHandler
	 * must already exist, because this method sends it code 1008, which stores the test in DlsApp.
	 */
	private fun initTimer() {
		val duration = test!!.expectedDuration
		val sepPos = duration.indexOf(":")
		val minutesAndSeconds =
			try {
				val minutes = duration.substring(0, sepPos).toInt()
				val seconds = duration.substring(sepPos + 1).toInt()
				Pair(minutes, seconds)
			} catch (e: NumberFormatException) {
				Log.e(TAG, "initTest: ", e)
				Pair(15, 0)
			} catch (e: IndexOutOfBoundsException) {
				Log.e(TAG, "initTest: ", e)
				Pair(15, 0)
			}
		// attempts holds the remaining seconds; handler code 1001 lowers it by one on each tick.
		test!!.attempts = minutesAndSeconds.first * 60 + minutesAndSeconds.second
		val locMsg = Message()
		locMsg.what = 1008
		locMsg.obj = test
		timerHandler!!.sendMessage(locMsg)

		allDoneShown = false //Tell UI we haven't run out of choices yet
	}

	private fun setupButtons() {
		findViewById<View>(R.id.layoutTestExecutionGoPrevBtn).setOnClickListener(this)
		findViewById<View>(R.id.layoutTestExecutionGoNextBtn).setOnClickListener(this)
		((findViewById<View>(R.id.txtTestExecutionTimer)) as TextView).typeface =
			DlsApp.instance.getSecondaryTypeface()
	}

	/**
	 * Adds the whole seconds spent in the foreground since onResume to the app-wide total, for
	 * example 65,400 ms adds 65. Code 1007 then marks the test as paused.
	 */
	override fun onPause() {
		super.onPause()
		if (useTimer) {
			(applicationContext as DlsApp).testTimeSeconds += ((System.currentTimeMillis() - resumeTimeMillis) / 1000).toInt()
		}
		timerHandler!!.sendEmptyMessage(1007)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBoolean("timer", useTimer)
	}

	/**
	 * Pending timer messages are dropped. The static timerView is cleared only if it belongs to
	 * this instance, so a newer activity's view is left in place.
	 */
	override fun onDestroy() {
		super.onDestroy()
		timerHandler?.removeCallbacksAndMessages(null)
		if (timerView?.context === this)
			timerView = null
	}

	private var allDoneShown = false
	private var resultsShownOnCreate = false
	private lateinit var progressBar: ProgressBar


	//Android framework methods
	override fun onBackPressed() {
		// Nullifies the default Activity activation of the Back button
		BackPressHandler.handle()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val i = menuInflater
		i.inflate(R.menu.activity_test_execution, menu)
		return true
	}

	/**
	 * Next searches forward from the page after the current one, then wraps from 0. Previous
	 * searches backward, then wraps down from the last page. Both wrap searches also reach the
	 * current page. If every question is complete, the "all done" toast appears only once until an
	 * incomplete question is found again, and the pager just steps one page with wrap-around.
	 */
	override fun onClick(v: View) {
		val viewId = v.id
		val next: Int
		var prev: Int
		val orig = pager.currentItem
		var ok = false
		when (viewId) {
			R.id.layoutTestExecutionGoNextBtn -> {
				next = orig + 1
				// Look for the next unanswered question after the current one
				for (i in next until test!!.questions.size) {
					if (!test!!.questions[i].isComplete()) {
						allDoneShown = false
						pager.currentItem = i
						ok = true
						break
					}
				}
				if (!ok) {
					for (i in 0 until next) {
						if (!test!!.questions[i].isComplete()) {
							allDoneShown = false
							pager.currentItem = i
							ok = true
							break
						}
					}
				}
				if (!ok) {
					if (!allDoneShown) {
						if (!test!!.submitted)
							Toast.makeText(
								this,
								getString(R.string.test_all_done), Toast.LENGTH_SHORT
							)
								.show()
						allDoneShown = true
					}
					// With 5 questions and the current page at 4, next is 5, so the pager goes to
					// 0.
					pager.currentItem = if (next < test!!.questions.size) next else 0
				}
			}

			R.id.layoutTestExecutionGoPrevBtn -> {
				prev = orig - 1
				// Look for the previous unanswered question before the current one
				for (i in prev downTo 0) {
					if (!test!!.questions[i].isComplete()) {
						allDoneShown = false
						pager.currentItem = i
						ok = true
						break
					}
				}
				if (!ok) {
					var i = test!!.questions.size - 1
					// Checks from the last index down to prev+1, which also covers the current
					// page orig.
					while (i > prev) {
						if (!test!!.questions[i].isComplete()) {
							allDoneShown = false
							pager.currentItem = i
							ok = true
							break
						}
						i--
					}
				}
				if (!ok) {
					if (!allDoneShown) {
						if (!test!!.submitted)
							Toast.makeText(
								this,
								getString(R.string.test_all_done), Toast.LENGTH_SHORT
							)
								.show()
						allDoneShown = true
					}
					// From page 0, prev is -1 and wraps to the last index.
					if (prev < 0)
						prev = test!!.questions.size - 1
					pager.currentItem = prev
				}
			}
		}
	}

	/**
	 * A first launch reads the test and timer flag from the intent extras. After recreation the
	 * test comes from DlsApp, where code 1008 stored it. Any exception lands in the catch below.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_test_execution)
		progressBar = findViewById(R.id.progressBar)
		timerView = findViewById(R.id.txtTestExecutionTimer)
		try {
			if (savedInstanceState == null) {
				val parms = intent.extras!!
				useTimer = parms.getBoolean("timer")
				test = parms.getSerializable("test") as Test?
				if (test != null) {
					title = test!!.name
					timerHandler = TestTimerHandler(this, test!!)
				}
				pager = findViewById(R.id.pager)
				adapter = ResultsPagerAdapter(supportFragmentManager, test!!.questions)
				pager.adapter = adapter
				pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
					override fun onPageScrollStateChanged(state: Int) {
					}

					override fun onPageScrolled(
						position: Int,
						positionOffset: Float,
						positionOffsetPixels: Int
					) {
					}

					override fun onPageSelected(position: Int) {
						// Each page change replays onConfigurationChanged with the current
						// configuration.
						this@TestExecutionActivity.onConfigurationChanged(this@TestExecutionActivity.resources.configuration)
					}
				})
				// initTimer and code 1004 depend on timerHandler, which is created above only when
				// the test is not null.
				initTimer()
				setupButtons()
				timerHandler!!.sendEmptyMessage(1004)
			} else {
				test = ((applicationContext as DlsApp).test
					?: throw NullPointerException("test is null"))
				useTimer = savedInstanceState.getBoolean("timer")
				title = test!!.name
				timerHandler = TestTimerHandler(this, test!!)
				setupButtons()
				// A test that is already submitted shows its attachments and the results dialog.
				// resultsShownOnCreate stops onResume from showing that dialog a second time.
				if (test!!.submitted) {
					pager = findViewById(R.id.pager)
					adapter = ResultsPagerAdapter(supportFragmentManager, test!!.attachments)
					pager.adapter = adapter
					showResultsDialog(this, test!!)
					resultsShownOnCreate = true
				} else {
					pager = findViewById(R.id.pager)
					adapter = ResultsPagerAdapter(supportFragmentManager, test!!.questions)
					pager.adapter = adapter
					// Keeps every question page alive instead of recreating them while paging.
					pager.offscreenPageLimit = test!!.questions.size - 1
					// Code 1010 ends the timer at once if no seconds remain; the countdown
					// restarts only when seconds are left.
					timerHandler!!.sendEmptyMessage(1010)
					if (test!!.attempts > 0)
						timerHandler!!.sendEmptyMessage(1004)
				}
			}
		} catch (e: Exception) {
			Log.e(TAG, "onCreate: ", e)
			// A dialog appears only if the handler was created; code 1005 stops the countdown
			// first.
			if (timerHandler != null) {
				timerHandler!!.sendEmptyMessage(1005)
				val b = AlertDialog.Builder(this)
				b.setTitle(R.string.app_name)
				b.setIcon(R.mipmap.ic_launcher)
				b.setMessage(R.string.test_prepare_problem)
				b.setPositiveButton(
					getString(R.string.ok),
					TestExitClickListener(this, 1)
				)
				b.show()
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.menu_test_execution_finish -> {
				if (test!!.submitted) {
					val b = AlertDialog.Builder(this)
					b.setTitle(getString(R.string.app_name))
					b.setIcon(R.mipmap.ic_launcher)
					b.setMessage(getString(R.string.test_finished_sent))
					b.setPositiveButton(getString(R.string.ok), null)
					b.show()
				} else {
					val b = AlertDialog.Builder(this)
					b.setTitle(getString(R.string.app_name))
					b.setIcon(R.mipmap.ic_launcher)
					val confMsg = getString(R.string.test_confirm_finish)
					var unanswered = 0
					// Counts incomplete questions. For example, 3 adds the formatted "unanswered"
					// line and a blank line before the confirmation text.
					for (i in 0 until test!!.questions.size) {
						if (!test!!.questions[i].isComplete())
							unanswered++
					}
					val unansweredMsg: String
					if (unanswered > 0) {
						unansweredMsg =
							"""
                    ${String.format(getString(R.string.test_num_unanswered), unanswered)}
                    
                    $confMsg
                    """.trimIndent()
					} else {
						unansweredMsg = confMsg
					}
					b.setMessage(
						unansweredMsg
					)
					b.setPositiveButton(
						getString(R.string.yes),
						MultiActionDialogListener(this, 4)
					)
					b.setNegativeButton(getString(R.string.no), DismissDialogListener.INSTANCE)
					val dialog = b.show()
					// Code 1009 hands the dialog to the handler, which dismisses it when the timer
					// ends or when another dialog replaces it.
					val locMsg = Message()
					locMsg.what = 1009
					locMsg.obj = dialog
					timerHandler!!.sendMessage(locMsg)
				}
			}

			android.R.id.home -> {
				confirmAbort()
			}
		}
		return true
	}

	/**
	 * Marks the start of the foreground span that onPause measures. For a submitted test, the
	 * timer is stopped, refreshed, and the pager switches to the attachments; otherwise code 1006
	 * un-pauses the test.
	 */
	override fun onResume() {
		super.onResume()
		if (useTimer)
			resumeTimeMillis = System.currentTimeMillis()
		if (test != null && test!!.submitted) {
			timerHandler!!.sendEmptyMessage(1005)
			timerHandler!!.sendEmptyMessage(1002)
			pager = findViewById(R.id.pager)
			adapter = ResultsPagerAdapter(supportFragmentManager, test!!.attachments)
			pager.adapter = adapter
			if (!resultsShownOnCreate)
				showResultsDialog(this, test!!)
			resultsShownOnCreate = false
		} else
			timerHandler!!.sendEmptyMessage(1006)
	}

	/**
	 * Back is consumed and routed to confirmAbort; other keys return false without calling super.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmAbort()
			return true
		}
		return false
	}


	//class methods
	fun confirmAbort() {
		if (test!!.submitted) {
			setResult(19)
			finish()
		} else {
			val b = AlertDialog.Builder(this)
			b.setTitle(getString(R.string.app_name))
			b.setIcon(R.mipmap.ic_launcher)
			b.setMessage(getString(R.string.test_confirm_abort))
			b.setPositiveButton(
				getString(R.string.yes),
				TestExitClickListener(this, 0)
			)
			b.setNegativeButton(
				getString(R.string.no),
				DismissDialogListener.INSTANCE
			)
			val dialog = b.show()
			val locMsg = Message()
			locMsg.what = 1009
			locMsg.obj = dialog
			timerHandler!!.sendMessage(locMsg)
		}
	}

	/**
	 * The message is the "sent" text, a blank line, the points from achieved, the percentage from
	 * percentEarned and a literal '%'. The dialog cannot be cancelled, so the user must choose
	 * Close or Results.
	 */
	private fun showResultsDialog(context: Context, test: Test) {
		val b = AlertDialog.Builder(context)
		b.setTitle(getString(R.string.app_name))
		b.setIcon(R.mipmap.ic_launcher)
		var msg = getString(R.string.test_finished_sent)
		msg = """
               ${msg}
               
               
               """.trimIndent()
		// Points come from achieved and the percentage from percentEarned.
		msg += """
               ${String.format(getString(R.string.test_finished_points), test.achieved)}
               
               """.trimIndent()
		val scoreTag = test.percentEarned
		msg += String.format(
			getString(R.string.test_finished_percentage), scoreTag
		)
		msg += '%'
		b.setMessage(
			msg
		)
		b.setCancelable(false)
		b.setPositiveButton(
			getString(R.string.close),
			DialogClickListener(this, 4)
		)
		b.setNegativeButton(
			getString(R.string.test_finished_results), ResultsDialogClickListener(this, test, 0)
		)
		b.show()
	}

	/**
	 * Passes submitted on as saveEnd. When quiet is true, the progress bar, toast and results
	 * dialog are all skipped; expired only picks which progress message is shown.
	 */
	private inner class SubmitTestTask(submitted: Boolean, expired: Boolean, private val quiet: Boolean) :
		TestItemsTask() {
		private var progressMessage: String = ""

		init {
			this.saveEnd = submitted
			if (!quiet) {
				this.progressMessage =
					this@TestExecutionActivity
						.getString(if (expired) R.string.test_time_expired_sending else R.string.test_finished_sending)
			}
		}

		override fun onPostExecute(result: Any?) {
			val test = result as Test
			if (!quiet) {
				progressBar.visibility = View.GONE
				this@TestExecutionActivity.showResultsDialog(this@TestExecutionActivity, test)
			}
		}

		override fun onPreExecute() {
			if (!quiet) {
				progressBar.visibility = View.VISIBLE
				Toast.makeText(
					this@TestExecutionActivity,
					this.progressMessage,
					Toast.LENGTH_SHORT
				).show()
			}
		}

		override fun getContext(): Context {
			return this@TestExecutionActivity
		}
	}

	/**
	 * submitted is set before the task starts, so onResume and confirmAbort treat the test as
	 * submitted from then on.
	 */
	fun submitTest(finish: Boolean, expired: Boolean, quiet: Boolean) {
		val test = this.test
		test!!.submitted = finish
		SubmitTestTask(finish, expired, quiet).execute(*arrayOf(test))
	}

	companion object {
		const val TAG: String = "TestExecutionActivity"

		/**
		 * Static, so it is shared across activity instances; the handler recolours it when the
		 * timer ends.
		 */
		@JvmField
		var timerView: TextView? = null
	}

	/**
	 * The Handler() constructor binds to the looper of the creating thread, the main thread in
	 * onCreate. The Timer thread only posts code 1001, so all state changes run on that looper.
	 */
	class TestTimerHandler(context: Context, val test: Test) : Handler() {
		private var timer: Timer? = null
		private val interval: Int = 1000
		private var dialog: DialogInterface? = null

		override fun handleMessage(msg: Message) {
			when (msg.what) {
				1004//MAKE_ALARM_TIMER_MSG:
				-> {
					timer = Timer()
					// The first tick comes one interval (1000 ms) after scheduling, then every
					// 1000 ms.
					timer!!.scheduleAtFixedRate(TimerTickTask(), interval.toLong(), interval.toLong())
					sendEmptyMessage(1002)// REFRESH_TEST_TIMER_MSG
				}

				1005//END_TEST_TIMER_MSG:
				-> {
					// Setting attempts to 0 stops later 1001 ticks from counting down, and makes
					// code 1010 treat the test as expired.
					test.attempts = 0
					if (timer != null) {
						timer!!.cancel()
						timer = null
					}
					if (dialog != null) {
						dialog!!.dismiss()
						dialog = null
					}
					timerView!!.setBackgroundColor(Color.TRANSPARENT)
					timerView!!.setTextColor(ContextCompat.getColor(this@TestTimerHandler.app, R.color.total_white))
				}

				1006//TEST_FOREGROUNDED_MSG:
				-> {
					if (app.test == null)
						app.test = test
					app.test!!.paused = false
				}

				1007//TEST_BACKGROUNDED_MSG:
				-> app.test!!.paused = true

				1001//TIME_ELLAPSED_MSG:
				-> {
					// Once the activity is destroyed, the timer is cancelled instead of counting
					// down.
					if (activity.isDestroyed) {
						timer?.cancel()
						timer = null
					} else if (test.attempts > 0) {
						test.attempts = test.attempts - 1
						sendEmptyMessage(1002)// REFRESH_TEST_TIMER_MSG
						if (test.attempts <= 0) {
							sendEmptyMessage(1005)//END_TEST_TIMER_MSG
							sendEmptyMessage(1003)//TEST_TIME_EXPIRED_MSG
						}
					}
				}

				1008//SAVE_TEST_MSG:
				-> app.test = msg.obj as Test

				1010
				-> {
					if (test.attempts <= 0) {
						sendEmptyMessage(1005)//END_TEST_TIMER_MSG
						sendEmptyMessage(1002)// REFRESH_TEST_TIMER_MSG
					}
				}

				1003//TEST_TIME_EXPIRED_MSG:
				-> activity.submitTest(true, true, test.paused)

				1009//SAVE_TEST_DIALOG_MSG:
				-> {
					// Only one dialog is held; a new one dismisses the previous one.
					if (dialog != null)
						dialog!!.dismiss()
					dialog = if (msg.obj != null)
						msg.obj as DialogInterface?
					else
						null
				}

				1002//REFRESH_TEST_TIMER_MSG:
				-> activity.runOnUiThread(DispatchRunnable(this, 9))

				else -> super.handleMessage(msg)
			}
		}

		inner class TimerTickTask : TimerTask() {
			override fun run() {
				this@TestTimerHandler.sendEmptyMessage(1001)
			}
		}

		/**
		 * The context passed to the constructor must be a TestExecutionActivity, or the cast
		 * throws when the handler is built.
		 */
		val app: DlsApp = context.applicationContext as DlsApp
		val activity: TestExecutionActivity = context as TestExecutionActivity

		companion object {
			const val INITIAL_STATE: Int = 0
		}
	}
}
