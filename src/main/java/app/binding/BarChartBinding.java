package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.selmetec.iss.R;

/**
 * View binding of item_learning_diary_bar_chart, as Android generates it: the root and each view that code reads.
 */
public final class BarChartBinding {
    public final ConstraintLayout root;
    public final BarChart barChart;

    public BarChartBinding(ConstraintLayout root, BarChart barChart) {
        this.root = root;
        this.barChart = barChart;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static BarChartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BarChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_learning_diary_bar_chart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BarChartBinding bind(View view) {
        int id = 0;
        id = R.id.barChart;
        BarChart barChart = ViewBindings.findChildViewById(view, id);
        if (barChart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new BarChartBinding((ConstraintLayout) view, barChart);
    }
}
