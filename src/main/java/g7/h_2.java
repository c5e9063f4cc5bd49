/*
 * Tracks a chart viewport. b is the content rectangle inside a view c wide and d high, and a is
 * the current touch matrix. The scale limits are g..h for x and e..f for y, with current scales i
 * and j, x translation k and drag offsets l and m. n sets the content rectangle from insets. m
 * copies a proposed matrix, clamps it through j into the allowed scale and pan ranges, and writes
 * the result back to the caller's matrix. The bounds checks d through i test a pixel coordinate
 * against the content edges with small tolerances.
 */
package g7;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class h_2 {
    public final Matrix a = new Matrix();
    public RectF b = new RectF();
    public float c = 0.0F;
    public float d = 0.0F;
    public float e = 1.0F;
    public float f = Float.MAX_VALUE;
    public float g = 1.0F;
    public float h = Float.MAX_VALUE;
    public float i = 1.0F;
    public float j = 1.0F;
    public float k = 0.0F;
    public float l = 0.0F;
    public float m = 0.0F;
    public Matrix n = new Matrix();
    public final float[] o = new float[9];

    public float a() {
        return b.width();
    }

    public boolean b() {
        // True when the current x scale is no greater than the minimum x scale and that minimum is
        // at most 1. c applies the same test to y.
        return !(i > g) && !(g > 1.0F);
    }

    public boolean c() {
        return !(j > e) && !(e > 1.0F);
    }

    public boolean d(float y) {
        // y is truncated to two decimals before comparing, so 500.129 is treated as 500.12.
        return b.bottom >= (int) (y * 100.0F) / 100.0F;
    }

    public boolean e(float x) {
        return b.left <= x + 1.0F;
    }

    public boolean f(float x) {
        // Truncates x to two decimals and allows 1 px of slack, mirroring the 1 px slack in e.
        return b.right >= (int) (x * 100.0F) / 100.0F - 1.0F;
    }

    public boolean g(float y) {
        return b.top <= y;
    }

    public boolean h(float x) {
        return e(x) && f(x);
    }

    public boolean i(float y) {
        return g(y) && d(y);
    }

    // Clamps the scale and translation values of the matrix to the allowed ranges.
    public void j(Matrix matrix, RectF content) {
        // Android matrix value indices: 0 is scale x, 2 is translate x, 4 is scale y, 5 is
        // translate y.
        matrix.getValues(o);
        float currentTransX = o[2];
        float currentScaleX = o[0];
        float currentTransY = o[5];
        float currentScaleY = o[4];
        // Clamps to [g, h]. With g 1 and h 10, a current scale of 0.5 becomes 1.
        i = Math.min(Math.max(g, currentScaleX), h);
        j = Math.min(Math.max(e, currentScaleY), f);
        float width = 0.0F;
        float height;
        if (content != null) {
            width = content.width();
            height = content.height();
        } else {
            height = 0.0F;
        }
        // x translation is kept within [-(i - 1) × width - l, l]. With a width of 800, scale 2 and
        // l 0, that is [-800, 0], so content can shift left by at most one extra width.
        k = Math.min(Math.max(currentTransX, (i - 1.0F) * -width - l), l);
        // y uses the opposite sign, [-m, (j - 1) × height + m]. The clamped value is written into
        // o but not kept in a field.
        float transY = Math.max(Math.min(currentTransY, (j - 1.0F) * height + m), -m);
        o[2] = k;
        o[0] = i;
        o[5] = transY;
        o[4] = j;
        matrix.setValues(o);
    }

    public float k() {
        return d - b.bottom;
    }

    public float l() {
        return c - b.right;
    }

    public Matrix m(Matrix matrix, View view, boolean invalidate) {
        // The clamping works on the field a, so the caller's matrix is replaced only with the
        // already clamped values.
        a.set(matrix);
        j(a, b);
        if (invalidate) {
            view.invalidate();
        }
        matrix.set(a);
        return matrix;
    }

    public void n(float left, float top, float right, float bottom) {
        // Arguments are insets. A 1080 px wide view with a right inset of 40 gives a content right
        // edge of 1040.
        b.set(left, top, c - right, d - bottom);
    }
}
