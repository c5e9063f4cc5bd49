/*
 * Static drawing helpers: text measurement with a Paint, dp-to-pixel conversion using the display
 * metrics in a, angle normalization, placing a point by angle and distance, the bounding size of a
 * rotated box, stepping to the next double, and rounding to one significant digit. The measuring
 * methods reuse static Rect buffers instead of allocating: a uses e and b uses g. d converts only
 * after a has been assigned.
 */
package g7;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

public abstract class g_2 {
    public static DisplayMetrics a;
    public static int b = 50;
    public static int c = 8000;
    public static final float d;
    public static Rect e;
    public static Paint.FontMetrics f;
    public static Rect g;
    public static a7.d_2 h;
    public static Rect i;
    public static Rect j;
    public static Paint.FontMetrics k;

    static {
        Double.longBitsToDouble(1L);
        d = Float.intBitsToFloat(1);
        e = new Rect();
        f = new Paint.FontMetrics();
        g = new Rect();
        h = new a7.b_2(1);
        i = new Rect();
        j = new Rect();
        k = new Paint.FontMetrics();
    }

    public static b_2 b(Paint paint, String text) {
        // Returns a pooled size holding the width and height of the tight ink bounds of the text.
        // These differ from the advance width that c reports.
        b_2 size = b_2.b(0.0F, 0.0F);
        Rect bounds = g;
        bounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), bounds);
        size.b = bounds.width();
        size.c = bounds.height();
        return size;
    }

    // Size of the bounding box of a rectangle rotated by the given angle in degrees.
    public static b_2 g(float width, float height, float degrees) {
        // 0.017453292F is π/180. Width 100, height 20 at 90° gives about 20 by 100. At 45° both
        // sides are about (100 + 20) × 0.707 ≈ 84.9.
        double radians = degrees * 0.017453292F;
        float widthPart = Math.abs((float) Math.cos(radians) * width);
        float rotatedWidth = Math.abs((float) Math.sin(radians) * height) + widthPart;
        float heightPart = Math.abs(width * (float) Math.sin(radians));
        return b_2.b(rotatedWidth, Math.abs(height * (float) Math.cos(radians)) + heightPart);
    }

    public static int a(Paint paint, String text) {
        Rect bounds = e;
        bounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static int c(Paint paint, String text) {
        // measureText gives a float advance width, and the cast truncates it toward zero, so 12.9
        // becomes 12.
        return (int) paint.measureText(text);
    }

    public static float d(float dp) {
        DisplayMetrics metrics = a;
        // Without metrics the value is logged and returned unchanged, so it stays in dp. With a
        // density of 2.0, 10 dp becomes 20 px.
        if (metrics == null) {
            Log.e("MPChartLib-Utils",
                    "Utils NOT INITIALIZED. You need to call Utils.init(...) at least once before calling Utils.convertDpToPixel(...). Otherwise conversion does not take place.");
            return dp;
        }
        return dp * metrics.density;
    }

    public static float e(float angle) {
        // 360 is added until the angle is non-negative, then the modulo is taken: -450 becomes
        // -90, then 270, and 725 becomes 5. The number of loop iterations grows with how negative
        // the input is.
        while (angle < 0.0F) {
            angle += 360.0F;
        }
        return angle % 360.0F;
    }

    // Point at the given distance and angle (in degrees) from the center.
    public static void f(d_2 center, float distance, float angle, d_2 output) {
        // Angle 0 points along +x and 90 along +y. Center (100, 100), distance 50 and angle 90
        // give (100, 150).
        output.b = (float) (Math.cos(Math.toRadians(angle)) * distance + center.b);
        output.c = (float) (Math.sin(Math.toRadians(angle)) * distance + center.c);
    }

    // Next representable double above the value.
    public static double h(double value) {
        if (value == Double.POSITIVE_INFINITY) {
            return value;
        }
        // Adding 0.0 turns -0.0 into +0.0, so zero steps up to the smallest positive double. For
        // negative values, lowering the raw bits shrinks the magnitude, which moves the value
        // upward.
        double normalized = value + 0.0;
        return Double.longBitsToDouble(Double.doubleToRawLongBits(normalized) + (normalized >= 0.0 ? 1L : -1L));
    }

    // Rounds the value to one significant digit.
    public static float i(double number) {
        if (!Double.isInfinite(number) && !Double.isNaN(number) && number != 0.0) {
            // magnitude = 10^(1 - ceil(log10|n|)). For 1234, ceil(3.09) is 4, magnitude is 0.001,
            // 1.234 rounds to 1, and the result is 1000. For 0.0456, ceil(-1.34) is -1, magnitude
            // is 100, 4.56 rounds to 5, and the result is 0.05.
            float magnitude = (float) Math.pow(10.0, 1 - (int) (float) Math.ceil((float) Math.log10(number < 0.0 ? -number : number)));
            return Math.round(number * magnitude) / magnitude;
        }
        // Zero, NaN and infinities all give 0.
        return 0.0F;
    }
}
