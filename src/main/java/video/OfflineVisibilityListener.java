/*
 * Listens to the offline player's controller visibility. When the controller becomes GONE (8), it
 * reapplies the activity's system UI flags; any other value is ignored.
 */
package video;

import android.app.Activity;

import com.selmetec.dls.features.video.OfflineVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineVisibilityListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public final OfflineVideoActivity activity;

    public OfflineVisibilityListener(OfflineVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // Only the window is used, so the activity is held as a plain Activity.
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "");
        if (visibility == 8) {
            // Restore the full-screen system UI flags once the controller is hidden
            activity.getWindow().getDecorView().setSystemUiVisibility(1542);
        }
    }
}
