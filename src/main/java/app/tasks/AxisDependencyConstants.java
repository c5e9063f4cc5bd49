package app.tasks;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Value formatters for chart bars. RIGHT labels a bar with its value rounded to a whole percent,
 * e.g. 42.6 gives "43%".
 */
public final class AxisDependencyConstants implements IValueFormatter {
    public static final AxisDependencyConstants RIGHT = new AxisDependencyConstants();

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return Math.round(entry.getY()) + "%";
    }
}
