/*
 * Shows the video player's controls when the system bars come back. A visibility value of 0,
 * meaning no system UI flag is set, makes the activity's PlayerView show its controller; any other
 * value is ignored.
 */
package video;

import android.view.View;

import app.binding2.VideoBinding;

import com.selmetec.dls.features.video.VideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener{
    public final VideoActivity activity;

    public FullscreenVisibilityListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        VideoActivity videoActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoActivity, "");
        if(visibility == 0) {
            VideoBinding binding = videoActivity.binding;
            if (binding != null) {
                ((PlayerView)binding.playerView).showController();
            } else {
                // An unset binding throws instead of being skipped.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

    }
}
