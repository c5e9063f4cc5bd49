package app.tasks;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Axis label formatters. DEFAULT shows an axis value that counts seconds as its date, dd.MM.yyyy.
 */
public final class ValueFormatters implements IAxisValueFormatter {
    public static final ValueFormatters DEFAULT = new ValueFormatters();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(((long) value) * 1000L));
    }
}
