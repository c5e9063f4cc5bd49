/*
 * Converts between chart value coordinates and pixel coordinates with three matrices applied in a
 * fixed order: the value matrix a (built by h), the viewport's touch matrix c.a, then the offset
 * matrix b (built by g). f and a map values to pixels. e, b and c map pixels back to values by
 * inverting each matrix in the reverse order. h and g must run before mapping gives meaningful
 * pixels. The float array f is a scratch buffer shared by a and c, and both copy its contents out
 * before returning.
 */
package g7;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class f {
    public Matrix a = new Matrix();
    public Matrix b = new Matrix();
    public float[] d = new float[1];
    public Matrix e = new Matrix();
    public float[] f = new float[2];
    public Matrix g = new Matrix();
    public h_2 c;

    public f(h_2 viewPort) {
        new Matrix();
        this.c = viewPort;
    }

    public void d(Path path) {
        path.transform(a);
        path.transform(c.a);
        path.transform(b);
    }

    // Maps pixel positions back to values by applying the inverted matrices in reverse order.
    public void e(float[] points) {
        // The scratch matrix e is reused for each inversion, so no matrix is allocated per call.
        Matrix inverted = this.e;
        inverted.reset();
        // b was applied last in f, so its inverse is applied first here, then c.a's, then a's.
        b.invert(inverted);
        inverted.mapPoints(points);
        c.a.invert(inverted);
        inverted.mapPoints(points);
        a.invert(inverted);
        inverted.mapPoints(points);
    }

    public void f(float[] points) {
        a.mapPoints(points);
        c.a.mapPoints(points);
        b.mapPoints(points);
    }

    public void g(boolean inverted) {
        b.reset();
        if (!inverted) {
            h_2 viewPort = c;
            // k() returns d minus the content bottom, so d - k() equals the content bottom. Matrix
            // a maps yMin to 0 and larger values to negative y. With a bottom of 900, yMin lands
            // at y 900 and higher values rise from there.
            b.postTranslate(viewPort.b.left, viewPort.d - viewPort.k());
        } else {
            RectF content = c.b;
            // The translate then flip gives y' = top - y. A value y from a of -(v - yMin) * scaleY
            // becomes top + (v - yMin) * scaleY, so yMin sits at the top edge and larger values go
            // downward.
            b.setTranslate(content.left, -content.top);
            b.postScale(1.0F, -1.0F);
        }
    }

    public void h(float xMin, float deltaX, float deltaY, float yMin) {
        // The scale is content pixels per value unit: an 800 px wide content area over a deltaX of
        // 40 gives 20 px per unit. A zero delta divides to infinity, which is replaced by 0 so the
        // matrix stays finite.
        float rawScaleX = c.a() / deltaX;
        float rawScaleY = c.b.height() / deltaY;
        float scaleX = Float.isInfinite(rawScaleX) ? 0.0F : rawScaleX;
        float scaleY = Float.isInfinite(rawScaleY) ? 0.0F : rawScaleY;
        a.reset();
        a.postTranslate(-xMin, -yMin);
        // The y scale is negated so that larger values move up the screen before b positions them.
        a.postScale(scaleX, -scaleY);
    }

    public c_2 a(float x, float y) {
        float[] points = f;
        points[0] = x;
        points[1] = y;
        f(points);
        return c_2.b(points[0], points[1]);
    }

    public c_2 b(float x, float y) {
        // Takes a point from the pool and fills it through c, which writes the converted values
        // into it.
        c_2 result = c_2.b(0.0, 0.0);
        c(x, y, result);
        return result;
    }

    public void c(float x, float y, c_2 output) {
        float[] points = f;
        points[0] = x;
        points[1] = y;
        e(points);
        output.b = points[0];
        output.c = points[1];
    }
}
