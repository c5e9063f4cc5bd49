package app.statistics2;

import android.view.View;

import app.binding2.LiveVideoBinding;
import app.binding2.LiveVideoControlsBinding;
import app.messaging.DeleteTokenTask;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.dls.features.video.LiveVideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import q9.g_2;
import q9.o_2;

import t7.h1_2;
import t7.w0_2;
import t7.y0;

import x7.h_2;

import y7.j_2;

/**
 * One adapter serves several callbacks. Each method casts target to its own expected type, so an
 * instance used through any other callback throws ClassCastException.
 */
public final class ViewEventRouter implements a7.c_2, rb.f, ba.f, o_2.a_2, g_2, j_2, h_2.a_2 {

    public final Object target;

    public ViewEventRouter(Object target) {
        this.target = target;
    }

    @Override
    public void a(Object listener) {
        Exception exception = (Exception) target;
        ((y7.g_2.a_2) listener).e(exception);
    }

    @Override
    public void c(int state) {
        LiveVideoActivity activity = (LiveVideoActivity) target;
        LiveVideoControlsBinding controls = activity.controlsBinding;
        // State 1 hides the controls, and every other state shows them.
        if (state == 1) {
            controls.root.setVisibility(View.GONE);
        } else {
            controls.root.setVisibility(View.VISIBLE);
        }
        PlayerView playerView;
        y0 shownPlayer;
        // until the stream is ready or ended (states 3 and 4), the waiting player is shown
        if (state != 3 && state != 4) {
            t7.o_2 waitingPlayer = activity.waitingPlayer;
            // With no waiting player, only the waiting view is shown and the player view is left
            // unchanged.
            if (waitingPlayer == null) {
                activity.controlsBinding.waitingView.setVisibility(View.VISIBLE);
                return;
            }
            ((h1_2) waitingPlayer).b(true);
            LiveVideoBinding binding = activity.binding;
            playerView = (PlayerView) binding.playerView;
            shownPlayer = activity.waitingPlayer;
        } else {
            t7.o_2 waitingPlayer = activity.waitingPlayer;
            if (waitingPlayer != null) {
                ((h1_2) waitingPlayer).b(false);
            }
            LiveVideoBinding binding = activity.binding;
            playerView = (PlayerView) binding.playerView;
            shownPlayer = activity.player;
        }
        playerView.setPlayer(shownPlayer);
    }

    @Override
    public String d(float value, y6.a_2 axis) {
        // Maps a 1-based chart value to a month name, so 1.0 gives monthNames[0]. Fractions are
        // truncated, and monthNames must be loaded.
        return DlsApp.monthNames[(int) value - 1];
    }

    @Override
    public void i(Object result) {
        MainActivity activity = (MainActivity) target;
        // The result must be the token String, which is handed to DeleteTokenTask.
        String token = (String) result;
        new DeleteTokenTask(activity).execute(new String[]{token});
    }

    @Override
    public void invoke(Object listener) {
        w0_2 playbackInfo = (w0_2) target;
        ((y0.c_2) listener).g0(playbackInfo.i.d);
    }

    @Override
    public y7.h_2 b(t7.l0_2 mediaItem) {
        // Returns target whatever the media item is.
        return (y7.h_2) target;
    }
}
