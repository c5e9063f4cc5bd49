package com.selmetec.dls.features.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.base.WebApiManager;
import com.selmetec.iss.databinding.ActivityCalendarDataBinding;
import app.calendar2.CalendarDataRepository;
import app.calendar2.CalendarDataViewModel;
import app.calendar2.DutyFetchTask;
import app.calendar2.MonthPagerAdapter;
import app.observers.SwitchObserver;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.Calendar;
import java.util.TimeZone;

import ui.BaseActivity;

/**
 * Month duty calendar: one page per month, days coloured by their duties; a day opens its duties.
 * It opens on the current month.
 */
public final class CalendarDataActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Slots: root, progress bar, month pager. */
    public ActivityCalendarDataBinding binding;
    /** The month to show first, 0 = January as in java.util.Calendar. */
    public int month;
    public int year;
    public MonthPagerAdapter monthAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_data);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        ViewPager viewPager = findViewById(R.id.view_pager);
        binding = ActivityCalendarDataBinding.bind(findViewById(R.id.calendarDataRoot));

        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        month = today.get(Calendar.MONTH);
        year = today.get(Calendar.YEAR);

        monthAdapter = new MonthPagerAdapter(getSupportFragmentManager(), null, 2);
        viewPager.setAdapter(monthAdapter);

        if (CalendarDataRepository.instance == null) {
            CalendarDataRepository.instance = new CalendarDataRepository(WebApiManager.getInstance(this), null);
        }
        CalendarDataViewModel viewModel = new ViewModelProvider(this,
                new CalendarDataViewModel.CalendarDataViewModelFactory(CalendarDataRepository.instance, ((DlsApp) getApplication()).executor))
                .get(CalendarDataViewModel.class);
        viewModel.result.observe(this, new SwitchObserver(this, 2));
        progressBar.setVisibility(View.VISIBLE);
        viewModel.executor.execute(new DutyFetchTask(viewModel, month, year));
    }

    public MonthPagerAdapter getMonthAdapter() {
        return monthAdapter;
    }
}
