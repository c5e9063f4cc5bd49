package d7;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Styling getters for a data set of Entry. getEntryColor takes an index, so colors may differ
 * per entry.
 */
public interface ChartDataSetStyle extends IDataSet<Entry> {
    int getColor();

    int getEntryColor(int index);

    DashPathEffect getDashPathEffect();

    @Deprecated
    boolean isDashedLineEnabled();

    boolean isVisible();

    boolean isDrawValuesEnabled();

    boolean isDrawCirclesEnabled();

    int getFillAlpha();

    int getValueTextColor();

    YAxis.AxisDependency getAxisDependency();

    float getCircleRadius();

    float getValueTextSize();

    float getLineWidth();
}
