/*
 * Adapts one target object to several callback interfaces, and each method casts the target to the
 * type it needs. The kind field is read only by invoke; the other methods ignore it.
 */
package app.tasks;

import android.util.Log;
import android.view.Display;

import java.util.Objects;

import t7.l0_2;
import t7.m0_2;
import t7.w0_2;
import t7.y0;

public final class CallbackAdapter2 implements q9.o_2.a_2, q9.o_2.b_2, p9.i_2.a_2, y7.j_2, r9.l_2.b_2.a_2 {

    public final int kind;
    public final Object target;


    public CallbackAdapter2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public y7.h_2 b(l0_2 input) {
        return (y7.h_2) this.target;
    }

    @Override
    public void c(long length, long done, long delta) {
        // Example: length 200 and done 50 give 25.0, while length -1 or 0 gives -1.0.
        u8.p_2.a_2 listener = ((u8.t_2) this.target).e;
        if (listener != null) {
            // Percentage is unknown when the total length is unset or zero
            float percent = length != -1L && length != 0L ? done * 100.0F / length : -1.0F;
            ((u8.j_2.e_2) listener).b(length, done, percent);
        }
    }

    public void d(Display display) {
        r9.l_2 helper = (r9.l_2) this.target;
        Objects.requireNonNull(helper);
        // This sentinel stays in place when there is no display, so both fields then hold the same
        // value.
        long adjusted = -9223372036854775807L;
        if (display != null) {
            float refreshRate = display.getRefreshRate();
            // Frame time in nanoseconds: at 60 Hz, 1E09 / 60 gives 16666666, and 80 percent of
            // that, 13333333, goes into l.
            helper.k = (long) (1E09 / refreshRate);
            adjusted = (helper.k * 80L) / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.k = -9223372036854775807L;
        }
        helper.l = adjusted;
    }

    @Override
    public void a(Object index, q9.k_2 events) {
        // Wraps the events in a new y0.d_2 and calls C on the cast argument with the target.
        z7.f videoPlaybackController = (z7.f) this.target;
        y0.c_2 sessionRef = (y0.c_2) index;
        y0.b_2 iceConfig = z7.f.B;
        Objects.requireNonNull(videoPlaybackController);
        sessionRef.C(videoPlaybackController, new y0.d_2(events));
    }

    @Override
    public void invoke(Object p0) {
        // Kind 1 passes the target's e field to K; every other kind passes the target itself to H.
        switch (this.kind) {
            case 1:
                y0.c_2 invoker = (y0.c_2) p0;
                int FLAG_FULL_SESSION = t7.b0.H;
                invoker.K(((w0_2) this.target).e);
                return;
            default:
                m0_2 timeline = (m0_2) this.target;
                invoker = (y0.c_2) p0;
                int FLAG_FS = t7.b0.H;
                invoker.H(timeline);
                return;
        }
    }

}
