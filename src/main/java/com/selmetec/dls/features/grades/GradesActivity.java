package com.selmetec.dls.features.grades;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import app.base.WebApiManager;
import app.binding2.GradesBinding;
import app.observers.UiStateObserver;
import grades.GradesAdapter;
import grades.GradesCallback;
import grades.GradesViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import ui.BaseActivity;

/**
 * Grades (main grid 112): one expandable row per subject with its marks (OceneServis.getOcene).
 */
public final class GradesActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public GradesBinding binding;
    public final Lazy<GradesAdapter> adapter = LazyKt.lazy(GradesAdapter::new);
    public GradesViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GradesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.grades_title);
        binding.expandableListView.setAdapter(adapter.getValue());
        viewModel = new ViewModelProvider(this).get(GradesViewModel.class);
        viewModel.grades.observe(this, new UiStateObserver(this, 1));
        // The view model outlives a rotation, so the grades are asked for only once.
        if (viewModel.grades.getValue() == null) {
            WebApiManager api = (WebApiManager) viewModel.repository.getValue();
            api.getWebApi().getGrades("OceneServis.getOcene", "", api.getSavedKey(), 1).enqueue(new GradesCallback(viewModel));
        }
    }
}
