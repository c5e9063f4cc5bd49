package com.selmetec.dls.features.optionalcoursesselection;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.OptionalCoursesSelectionBinding;
import app.calendar.ScreenObserver;
import app.finance2.FinanceClickHandler;
import app.pellebex.CourseListAdapter;
import app.pellebex.CourseListCallback;
import app.pellebex.PelleBexViewModel;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Selection of optional courses: tick the courses to take and save the selection.
 */
public final class PelleBexSelectionActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public OptionalCoursesSelectionBinding binding;
    public PelleBexViewModel viewModel;
    public CourseListAdapter courseListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_courses_selection);
        binding = new OptionalCoursesSelectionBinding((ConstraintLayout) findViewById(R.id.optionalCoursesRoot),
                findViewById(R.id.loadingProgressBar), findViewById(R.id.recycler_view),
                findViewById(R.id.saveButton), findViewById(R.id.progress_bar));
        courseListAdapter = new CourseListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(courseListAdapter);
        binding.saveButton.setOnClickListener(new FinanceClickHandler(this, 6));

        viewModel = new ViewModelProvider(this).get(PelleBexViewModel.class);
        if (viewModel.courseListLiveData == null) {
            viewModel.courseListLiveData = new MutableLiveData<>();
            binding.contentView.setVisibility(View.VISIBLE);
            viewModel.getWebApiManager().getWebApi()
                    .pelleBexForSelection("OdabirIzbornih.getIzborneKurseve", "", viewModel.getWebApiManager().getSavedKey(), 1)
                    .enqueue(new CourseListCallback(viewModel, getApplication()));
        }
        viewModel.courseListLiveData.observe(this, new ScreenObserver(this, 8));
    }

    public PelleBexViewModel getViewModel() {
        return viewModel;
    }

    public CourseListAdapter getCourseListAdapter() {
        return courseListAdapter;
    }
}
