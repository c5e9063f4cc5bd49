package com.selmetec.dls.features.schoolattendance;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.AbsenceAdapter;
import app.attendance.SchoolAttendanceViewModel;
import com.selmetec.iss.databinding.ActivityAbsenceBinding;
import app.observers2.UiStateObserver;

import com.selmetec.iss.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ui.BaseActivity;

/**
 * The student's absences from school.
 */
public final class AbsenceActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Slots: root, list, progress bar. */
    public ActivityAbsenceBinding binding;
    public final Lazy adapterDelegate = LazyKt.lazy(new Function0<AbsenceAdapter>() {
        @Override
        public AbsenceAdapter invoke() {
            return new AbsenceAdapter();
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absence);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        binding = ActivityAbsenceBinding.bind(findViewById(R.id.absenceRoot));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter((AbsenceAdapter) adapterDelegate.getValue());

        SchoolAttendanceViewModel viewModel = SchoolAttendanceLoader.viewModelOf(this);
        viewModel.wrapper.observe(this, new UiStateObserver(this, 12));
        progressBar.setVisibility(View.VISIBLE);
        viewModel.executor.execute(new SchoolAttendanceLoader(viewModel));
    }
}
