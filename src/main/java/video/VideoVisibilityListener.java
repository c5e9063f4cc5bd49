/*
 * Listens to the main video player's controller visibility. When the controller becomes GONE (8),
 * it reapplies the activity's system UI flags, using a different flag value from the live and
 * offline listeners.
 */
package video;

import com.selmetec.dls.features.video.VideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoVisibilityListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener{
    public final VideoActivity activity;

    public VideoVisibilityListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(final int visibility) {
        VideoActivity dlsActivity = this.activity;
        Intrinsics.checkNotNullParameter(dlsActivity, "");
        if(visibility == 8) {
            // Restore the immersive system UI flags once the controller is hidden
            dlsActivity.getWindow().getDecorView().setSystemUiVisibility(3590);
        }
    }
}
