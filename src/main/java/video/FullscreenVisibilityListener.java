package video;

import android.view.View;

import androidx.fragment.app.j0_2;

import com.selmetec.dls.features.video.VideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import y.d_2;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener{
    public final VideoActivity activity;

    public FullscreenVisibilityListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        VideoActivity videoActivity = this.activity;
        d_2.j(videoActivity, "");
        if(visibility == 0) {
            j0_2 binding = videoActivity.binding;
            if (binding != null) {
                ((PlayerView)binding.r).i();
            } else {
                d_2.q("binding");
                throw null;
            }
        }

    }
}
