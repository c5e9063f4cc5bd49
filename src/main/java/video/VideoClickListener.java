/*
 * Handles two taps on the video controls, chosen by kind. Kind 0 opens the playback speed list;
 * any other kind hides the tapped view, switches the player's resize mode and shows the fit
 * button.
 */
package video;

import android.view.View;

import app.binding2.VideoBinding;

import app.binding2.VideoControlsBinding;

import com.selmetec.dls.features.video.VideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoActivity activity;

    public VideoClickListener(VideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both cases need the activity's bindings, and an unset binding throws
        // UninitializedPropertyAccessException.
        switch (kind){
            case 0: {
                final VideoActivity videoActivity = this.activity;
                Intrinsics.checkNotNullParameter(videoActivity, "");
                final VideoControlsBinding binding2 = videoActivity.controlsBinding;
                if (binding2 != null) {
                    // The list is hidden again by PlaybackSpeedSelectListener once a speed is
                    // picked.
                    binding2.speedList.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                    throw null;
                }
            } break;
            default: {
                VideoActivity videoActivity = this.activity;
                Intrinsics.checkNotNullParameter(videoActivity, "");
                // The tapped view is hidden before the binding checks, so it stays hidden even if
                // one of them throws.
                v.setVisibility(View.GONE);
                VideoBinding playerBinding = videoActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Stretch the video to fill the player
                ((PlayerView) playerBinding.playerView).setResizeMode(3);
                VideoControlsBinding binding = videoActivity.controlsBinding;
                if (binding != null) {
                    binding.fitButton.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                    throw null;
                }
            } break;
        }
    }
}
