/*
 * Routes several unrelated callbacks through one object whose target each callback reads
 * differently. A DRM error is forwarded to event listeners, a cast state change swaps the player
 * shown on a live video screen, chart axis values become month names, a fetched token is passed to
 * a deletion task, and a DRM session manager is handed out as is.
 */
package app.statistics2;

import android.view.View;

import app.binding2.LiveVideoBinding;
import app.binding2.LiveVideoControlsBinding;
import app.messaging.DeleteTokenTask;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.dls.features.video.LiveVideoActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.util.Consumer;

/**
 * One adapter serves several callbacks (the player's own track-change event stays inside the
 * served player library, whose PlaybackInfo is not public). Each method casts target to its own expected type, so an
 * instance used through any other callback throws ClassCastException.
 */
public final class ViewEventRouter implements IAxisValueFormatter, OnSuccessListener, CastStateListener, Consumer, DrmSessionManagerProvider {

    /**
     * Its runtime type must match the callback in use: an Exception, a LiveVideoActivity, a
     * MainActivity or a DrmSessionManager; getFormattedValue does not read it.
     */
    public final Object target;

    public ViewEventRouter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object listener) {
        // Each listener the consumer is given receives the same stored exception.
        Exception exception = (Exception) target;
        ((DrmSessionEventListener.EventDispatcher) listener).drmSessionManagerError(exception);
    }

    @Override
    public void onCastStateChanged(int state) {
        LiveVideoActivity activity = (LiveVideoActivity) target;
        LiveVideoControlsBinding controls = activity.controlsBinding;
        // State 1 (no cast device) hides the cast button, and every other state shows it.
        if (state == 1) {
            controls.castButton.setVisibility(View.GONE);
        } else {
            controls.castButton.setVisibility(View.VISIBLE);
        }
        PlayerView playerView;
        Player shownPlayer;
        // until a cast session connects (states 3 and 4), the local player is shown
        if (state != 3 && state != 4) {
            // With no local player yet, the waiting view is shown and the method returns before
            // the player view changes.
            ExoPlayer waitingPlayer = activity.player;
            if (waitingPlayer == null) {
                activity.controlsBinding.waitingView.setVisibility(View.VISIBLE);
                return;
            }
            ((SimpleExoPlayer) waitingPlayer).setPlayWhenReady(true);
            LiveVideoBinding binding = activity.binding;
            playerView = (PlayerView) binding.playerView;
            shownPlayer = activity.player;
        } else {
            // The local player is paused, not released, so a later non-connected state can resume
            // it with setPlayWhenReady(true).
            ExoPlayer waitingPlayer = activity.player;
            if (waitingPlayer != null) {
                ((SimpleExoPlayer) waitingPlayer).setPlayWhenReady(false);
            }
            LiveVideoBinding binding = activity.binding;
            playerView = (PlayerView) binding.playerView;
            shownPlayer = activity.castPlayer;
        }
        playerView.setPlayer(shownPlayer);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The value is a one-based month number truncated to int, so 3.0 reads monthNames[2]; a
        // value below 1 or past the array length throws.
        return DlsApp.monthNames[(int) value - 1];
    }

    @Override
    public void onSuccess(Object result) {
        MainActivity activity = (MainActivity) target;
        // The result must be a String token, and it is passed as the only argument to
        // DeleteTokenTask.
        String token = (String) result;
        new DeleteTokenTask(activity).execute(new String[]{token});
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // Ignores mediaItem and returns the same manager for every item.
        return (DrmSessionManager) target;
    }
}
