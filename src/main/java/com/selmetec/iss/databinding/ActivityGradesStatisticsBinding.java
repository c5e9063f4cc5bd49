package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.selmetec.iss.R;

/**
 * View binding of activity_grades_statistics (the grades chart), as Android generates it.
 */
public final class ActivityGradesStatisticsBinding {
    public final FrameLayout root;
    public final LineChart lineChart;
    public final ProgressBar progressBar;

    public ActivityGradesStatisticsBinding(FrameLayout root, LineChart lineChart, ProgressBar progressBar) {
        this.root = root;
        this.lineChart = lineChart;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityGradesStatisticsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGradesStatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_grades_statistics, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityGradesStatisticsBinding bind(View view) {
        int id;
        id = R.id.lineChart;
        LineChart lineChart = ViewBindings.findChildViewById(view, id);
        if (lineChart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ActivityGradesStatisticsBinding((FrameLayout) view, lineChart, progressBar);
    }
}
