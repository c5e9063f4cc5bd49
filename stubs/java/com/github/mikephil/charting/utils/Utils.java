// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only the members that the app calls, written from its callers; draws plainly.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() { }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
