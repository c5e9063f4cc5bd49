package com.selmetec.dls.features.schoolattendance;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.attendance.AttendanceStatisticAdapter;
import app.attendance.SchoolAttendanceViewModel;
import app.binding2.ListBinding;
import app.observers.ScreenObserver;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Attendance statistics per subject: attendance and excused and unexcused absences.
 */
public final class AttendanceStatisticsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ListBinding binding;
    public AttendanceStatisticAdapter statisticsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_statistics);
        binding = new ListBinding((ConstraintLayout) findViewById(R.id.attendanceStatisticsRoot),
                findViewById(R.id.progress_bar), findViewById(R.id.recycler_view), 0);
        statisticsAdapter = new AttendanceStatisticAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(statisticsAdapter);

        SchoolAttendanceViewModel viewModel = SchoolAttendanceLoader.viewModelOf(this);
        viewModel.wrapper.observe(this, new ScreenObserver(this, 7));
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.executor.execute(new SchoolAttendanceLoader(viewModel));
    }

    public AttendanceStatisticAdapter statisticsAdapter() {
        return statisticsAdapter;
    }
}
