// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only the members that the app calls, written from its callers; draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bars side by side at each x, one colour per data set. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    @Override
    protected float minX() { return mXAxis.isAxisMinCustom() || !fitBars ? super.minX() : mData.getXMin() - 0.5f; }

    @Override
    protected float maxX() { return mXAxis.isAxisMaxCustom() || !fitBars ? super.maxX() : mData.getXMax() + 0.5f; }

    @Override
    protected void drawData(Canvas canvas) {
        int sets = mData.getDataSetCount();
        float unit = Math.abs(px(1f) - px(0f));
        float barWidth = unit * 0.8f / Math.max(1, sets);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < sets; i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (BarEntry e : set.getEntries()) {
                float left = px(e.getX()) - unit * 0.4f + barWidth * i;
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, py(Math.max(0f, e.getY())), left + barWidth, py(Math.min(0f, e.getY())), mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(0xFF000000);
                    String label = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, null) : String.valueOf(e.getY());
                    canvas.drawText(label, left, py(e.getY()) - 4, mPaint);
                }
            }
        }
    }
}
