/*
 * Maps animation progress through a table of equally spaced keyframe values, interpolating
 * linearly between the two keyframes around the input.
 */
package app.interpolator;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public KeyframeInterpolator(float[] values) {
        this.values = values;
        // Spacing between keyframes, which needs at least two values; with {0, 0.8, 1} the step is
        // 0.5.
        this.step = 1.f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs at or beyond the ends return 1 or 0 whatever the first and last keyframes are.
        if (input >= 1.f) return 1.f;
        if (input <= 0.f) return 0.f;

        // The min keeps position + 1 in range. For {0, 0.8, 1}, an input of 0.75 gives position 1,
        // quant 0.5 and result 0.9.
        int position = Math.min(
                (int)(input * (values.length - 1)),
                values.length - 2);
        float quant = (input - position * step) / step;
        float result = values[position] + (values[position + 1] - values[position]) * quant;

        return result;
    }
}
