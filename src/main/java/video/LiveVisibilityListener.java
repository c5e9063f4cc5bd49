package video;

import android.app.Activity;

import com.selmetec.dls.features.video.LiveVideoActivity;

import y.d_2;

public final class LiveVisibilityListener implements com.google.android.exoplayer2.ui.b_2.e_2 {
    public final LiveVideoActivity activity;

    public LiveVisibilityListener(LiveVideoActivity activity) {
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
