package com.selmetec.dls.features.timetable;

import android.os.Bundle;

import app.calendar3.TimetableFragment;

import com.selmetec.iss.R;

import java.util.Calendar;

import ui.BaseActivity;

/**
 * Timetable of the current month: the month grid, a day's events and export to the device
 * calendar.
 */
public final class TimetableActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Calendar today = Calendar.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, TimetableFragment.newInstance(today.get(Calendar.YEAR),
                            today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), true))
                    .commit();
        }
    }
}
