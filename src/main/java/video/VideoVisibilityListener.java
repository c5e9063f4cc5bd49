package video;

import com.selmetec.dls.features.video.VideoActivity;

import y.d_2;

public final class VideoVisibilityListener implements com.google.android.exoplayer2.ui.b_2.e_2{
    public final VideoActivity activity;

    public VideoVisibilityListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void m(final int visibility) {
        VideoActivity dlsActivity = this.activity;
        d_2.j(dlsActivity, "");
        if(visibility == 8) {
            // Restore the immersive system UI flags once the controller is hidden
            dlsActivity.getWindow().getDecorView().setSystemUiVisibility(3590);
        }
    }
}
