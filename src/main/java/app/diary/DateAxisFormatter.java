/*
 * Turns bar chart x values into dates by mapping each step back to seconds after the diary start.
 * It uses the interval computed by ChartPagerAdapter and that adapter's diary startDate.
 */
package app.diary;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.components.AxisBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

// Formats an x-axis value of the bar chart as a date
public final class DateAxisFormatter implements IAxisValueFormatter {

    public final ChartPagerAdapter owner;
    public final float secondsPerUnit;

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        float secondsPerUnit = this.secondsPerUnit;
        ChartPagerAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        // Steps 0 and 5 are the empty edges of the bar chart axis and get no label.
        if (value == 0.0f || value == 5.0f)
            return "";

        // Example: value 2 with 86400 seconds per step gives startDate plus 172800 seconds.
        // Multiplying by 1000 converts seconds to the milliseconds that Date expects.
        long seconds = (long) ((value * secondsPerUnit) + owner.diary.startDate);
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public DateAxisFormatter(float secondsPerUnit, ChartPagerAdapter owner) {
        this.secondsPerUnit = secondsPerUnit;
        this.owner = owner;
    }
}
