// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only the members that the app calls, written from its callers; draws plainly.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area inside the chart where the data is drawn. */
public class ViewPortHandler {
    private final RectF content = new RectF();

    public RectF getContentRect() { return content; }

    public void setChartDimens(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }
}
