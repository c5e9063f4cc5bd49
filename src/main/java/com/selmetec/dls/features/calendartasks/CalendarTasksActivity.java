package com.selmetec.dls.features.calendartasks;

import android.os.Bundle;

import app.calendar.CalendarSelectionFragment;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Calendar tasks: counts of assignments, tasks and tests; each count opens the list of its type.
 */
public final class CalendarTasksActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new CalendarSelectionFragment())
                    .commit();
        }
    }
}
