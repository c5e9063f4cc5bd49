package com.selmetec.dls.features.gradesstatistics;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.selmetec.iss.R;

import app.base.WebApiManager;
import com.selmetec.iss.databinding.ActivityGradesStatisticsBinding;
import app.observers.SwitchObserver;
import app.statistics2.GradesStatisticsViewModel;
import app.statistics2.StatisticsCallback;
import ui.BaseActivity;

/**
 * Grade statistics (drawer entry): the student's average against the class average per month, as
 * a line chart (OceneServis.getStatistikaOcena).
 */
public final class GradesStatisticsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ActivityGradesStatisticsBinding binding;
    public GradesStatisticsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_grades_statistics, null, false);
        LineChart lineChart = root.findViewById(R.id.lineChart);
        ProgressBar progressBar = root.findViewById(R.id.progressBar);
        binding = new ActivityGradesStatisticsBinding((FrameLayout) root, lineChart, progressBar);
        setContentView(root);
        setTitle(R.string.grades_statistics_title);
        viewModel = new ViewModelProvider(this).get(GradesStatisticsViewModel.class);
        viewModel.statistics.observe(this, new SwitchObserver(this, 6));
        // The view model outlives a rotation, so the statistics are asked for only once.
        if (viewModel.statistics.getValue() == null) {
            WebApiManager api = (WebApiManager) viewModel.repository.getValue();
            api.getWebApi().getGradesStatistics("OceneServis.getStatistikaOcena", "", api.getSavedKey(), 1).enqueue(new StatisticsCallback(viewModel));
        }
    }
}
