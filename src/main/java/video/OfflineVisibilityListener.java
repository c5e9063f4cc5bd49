package video;

import android.app.Activity;

import com.selmetec.dls.features.video.OfflineVideoActivity;

import y.d_2;

public final class OfflineVisibilityListener implements com.google.android.exoplayer2.ui.b_2.e_2 {
    public final OfflineVideoActivity activity;

    public OfflineVisibilityListener(OfflineVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void m(int visibility) {
        Activity activity = this.activity;
        d_2.j(activity, "");
        if (visibility == 8) {
            // Restore the full-screen system UI flags once the controller is hidden
            activity.getWindow().getDecorView().setSystemUiVisibility(1542);
        }
    }
}
