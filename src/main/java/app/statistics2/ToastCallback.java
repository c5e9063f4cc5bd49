/*
 * Shows the y value of a tapped chart entry in a short toast on the given activity; clearing the
 * selection does nothing.
 */
package app.statistics2;

import android.widget.Toast;

import com.selmetec.dls.features.gradesstatistics.GradesStatisticsActivity;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public final class ToastCallback implements OnChartValueSelectedListener {

    /**
     * The activity is the toast's context and stays referenced as long as this listener does.
     */
    public final GradesStatisticsActivity activity;

    public ToastCallback(GradesStatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Shows e.getY() as text. A null e shows "null".
        Toast.makeText(activity, String.valueOf(e != null ? Float.valueOf(e.getY()) : null), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected() { }
}
