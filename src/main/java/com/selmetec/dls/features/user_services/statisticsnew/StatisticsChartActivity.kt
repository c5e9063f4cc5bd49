/*
 * Shows statistics charts in a two-page pager and starts the load that fills them. onCreate binds
 * four text views and an info image, then sets up the pager with ChartPagerAdapter. It reuses or
 * creates the shared StatisticsNewRepository and obtains a StatisticsNewViewModel through its
 * factory with the app executor. It observes the view model's result with a UiStateObserver and
 * then submits a TaskRunnable to the view model's executor.
 */
package com.selmetec.dls.features.user_services.statisticsnew

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.base.WebApiManager
import app.calendar.ClickHandler
import app.observers.UiStateObserver
import app.repository.RequiredCourseChartFragment
import app.repository.StatisticsNewRepository
import app.repository.StatisticsNewViewModel
import app.repository.TotalStatsChartFragment
import app.tasks.TaskRunnable
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import ui.BaseActivity

class StatisticsChartActivity : BaseActivity() {

    private lateinit var viewPager: ViewPager
    /**
     * These four views are not private, unlike the other views, so code outside this class can
     * reach them.
     */
    lateinit var mandatoryText: TextView
    lateinit var electiveText: TextView
    lateinit var englishText: TextView
    lateinit var bonusText: TextView
    private lateinit var infoImage: ImageView
    private lateinit var pagerAdapter: ChartPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics_chart)

        mandatoryText = findViewById(R.id.obavezni)
        electiveText =  findViewById(R.id.izborni)
        englishText =  findViewById(R.id.engleski)
        bonusText =  findViewById(R.id.bonus)
        infoImage = findViewById(R.id.infoImageView)
        viewPager = findViewById(R.id.viewPager)

        // Setup pager
        pagerAdapter = ChartPagerAdapter(supportFragmentManager)

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)

        viewPager.adapter = pagerAdapter

        val app = applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(this)
        // The repository is a process-wide singleton created on first use. Later screens reuse it,
        // so its web API manager is the one passed at first creation.
        if (StatisticsNewRepository.instance == null) {
            StatisticsNewRepository.instance = StatisticsNewRepository(webApiManager, null)
        }
        val repository = StatisticsNewRepository.instance!!
        // ViewModelProvider scopes the view model to this activity, so after a rotation the same
        // instance, with its repository and executor, comes back instead of a new one.
        val viewModel = ViewModelProvider(
            this, StatisticsNewViewModel.StatisticsNewViewModelFactory(
                repository,
                app.executor
            )
        )[StatisticsNewViewModel::class.java]


        // Observation is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        viewModel.result.observe(this, UiStateObserver(this, 6))
        infoImage.setOnClickListener(ClickHandler(this, 6))
        // Loads the statistics on the view model's executor; the observer above shows them.
        viewModel.executor.execute(TaskRunnable(viewModel, 13))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment is not already in the
     * fragment manager, so each page is built once and then kept.
     */
    class ChartPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            // Position 0 is the required-course chart and 1 the total statistics chart. Any other
            // position yields an empty Fragment, though getCount keeps the pager at 0 and 1.
            return when (position) {
                0 -> RequiredCourseChartFragment()
                1 -> TotalStatsChartFragment()
                else -> Fragment()
            }
        }
    }
}
