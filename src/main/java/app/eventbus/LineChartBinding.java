package app.eventbus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.selmetec.iss.R;

/**
 * View binding of item_learning_diary_line_chart, as Android generates it: the root and each view that code reads.
 */
public final class LineChartBinding {
    public final ConstraintLayout root;
    public final LineChart lineChart;

    public LineChartBinding(ConstraintLayout root, LineChart lineChart) {
        this.root = root;
        this.lineChart = lineChart;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LineChartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LineChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_learning_diary_line_chart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LineChartBinding bind(View view) {
        int id = 0;
        id = R.id.lineChart;
        LineChart lineChart = ViewBindings.findChildViewById(view, id);
        if (lineChart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new LineChartBinding((ConstraintLayout) view, lineChart);
    }
}
