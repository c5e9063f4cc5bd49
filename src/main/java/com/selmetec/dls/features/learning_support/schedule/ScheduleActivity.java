package com.selmetec.dls.features.learning_support.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import app.base.WebApiManager;
import app.binding2.ScheduleActivityBinding;
import app.notes.CourseParser;
import app.state.Result;
import app.tasks.UiUpdateTask;
import schedule.ActionClickListener;
import schedule.SchedulePagerAdapter;
import schedule.ScheduleStatistic;
import schedule.ScheduleStatisticsViewModel;
import ui.BaseActivity;

/**
 * Schedule (drawer entry): the assigned courses by group in tabs (RasporedDodeleServis.getRaspored);
 * the button opens a sheet with the completed/total counts (RasporedDodeleServis.getStats).
 */
public final class ScheduleActivity extends BaseActivity {
    public ScheduleActivityBinding binding;
    public ScheduleStatisticsViewModel statisticsViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScheduleActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.schedule_title);

        String[] titles = {getString(R.string.schedule_tab_required), getString(R.string.schedule_tab_elective), getString(R.string.schedule_tab_bonus)};
        binding.viewPager.setAdapter(new SchedulePagerAdapter(getSupportFragmentManager(), titles));
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Once the sheet is put away, the button that opens it comes back.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.floatingButton.show();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        binding.floatingButton.setOnClickListener(new ActionClickListener(this, bottomSheetBehavior, 0));

        DlsApp app = (DlsApp) getApplicationContext();
        if (CourseParser.instance == null) {
            CourseParser.instance = new CourseParser(WebApiManager.getInstance(this));
        }
        statisticsViewModel = new ViewModelProvider(this, new ScheduleStatisticsViewModel.ScheduleStatisticsViewModelFactory(CourseParser.instance, app.executor))
                .get(ScheduleStatisticsViewModel.class);
        statisticsViewModel.scheduleStatistic.observe(this, this::showStatistic);
        if (statisticsViewModel.scheduleStatistic.getValue() == null) {
            statisticsViewModel.executor.execute(new UiUpdateTask(statisticsViewModel, 6));
        }
    }

    private void showStatistic(Result<ScheduleStatistic> result) {
        if (result instanceof Result.Success) {
            ScheduleStatistic statistic = ((Result.Success<ScheduleStatistic>) result).data;
            binding.mandatoryTextView.setText(getString(R.string.schedule_statistic_required, statistic.getMandatoryText()));
            binding.electiveTextView.setText(getString(R.string.schedule_statistic_elective, statistic.getElectiveText()));
            binding.englishTextView.setText(getString(R.string.schedule_statistic_english, statistic.getEnglishText()));
            binding.bonusTextView.setText(getString(R.string.schedule_statistic_bonus, statistic.getBonusText()));
        } else if (result instanceof Result.Error) {
            binding.mandatoryTextView.setText(((Result.Error) result).getLocalizedMessage(this));
        }
    }
}
