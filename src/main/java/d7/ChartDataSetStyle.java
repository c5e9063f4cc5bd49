package d7;

import android.graphics.DashPathEffect;

import y.Intrinsics;
import z6.ChartEntry;

/**
 * Styling getters for a data set of ChartEntry. getEntryColor takes an index, so colors may differ
 * per entry.
 */
public interface ChartDataSetStyle extends ChartDataSet<ChartEntry> {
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

    Intrinsics getAxisDependency();

    float getCircleRadius();

    float getValueTextSize();

    float getLineWidth();
}
