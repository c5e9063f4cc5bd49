/*
 * Listens to the live player's controller visibility. When the controller becomes GONE (8), it
 * reapplies the activity's system UI flags; other values change nothing.
 */
package video;

import android.app.Activity;

import com.selmetec.dls.features.video.LiveVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LiveVisibilityListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public final LiveVideoActivity activity;

    public LiveVisibilityListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // The field is read as a plain Activity, since only its window is needed.
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "");
        if (visibility == 8) {
            // Restore the full-screen system UI flags once the controller is hidden
            activity.getWindow().getDecorView().setSystemUiVisibility(1542);
        }
    }
}
