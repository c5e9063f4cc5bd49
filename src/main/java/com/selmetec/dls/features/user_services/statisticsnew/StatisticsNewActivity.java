package com.selmetec.dls.features.user_services.statisticsnew;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selmetec.iss.R;

import app.repository.StatisticsFragment;
import ui.BaseActivity;

/**
 * Statistics of all courses (drawer entry); a course opens StatisticsCourseNewActivity, the button the chart screen.
 */
public final class StatisticsNewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(R.string.statistics_new_title);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = new StatisticsFragment();
            // The screen's extras become the fragment's arguments under the same keys.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
