package video;

import android.view.View;

import androidx.fragment.app.j0_2;

import app.binding2.VideoControlsBinding;

import com.selmetec.dls.features.video.VideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import y.d_2;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoActivity activity;

    public VideoClickListener(VideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0: {
                final VideoActivity videoActivity = this.activity;
                d_2.j(videoActivity, "");
                final VideoControlsBinding binding2 = videoActivity.controlsBinding;
                if (binding2 != null) {
                    binding2.speedList.setVisibility(View.VISIBLE);
                } else {
                    d_2.q("controlsBinding");
                    throw null;
                }
            } break;
            default: {
                VideoActivity videoActivity = this.activity;
                d_2.j(videoActivity, "");
                v.setVisibility(View.GONE);
                j0_2 playerBinding = videoActivity.binding;
                if (playerBinding == null) {
                    d_2.q("binding");
                    throw null;
                }
                // Stretch the video to fill the player
                ((PlayerView) playerBinding.r).setResizeMode(3);
                VideoControlsBinding binding = videoActivity.controlsBinding;
                if (binding != null) {
                    binding.fitButton.setVisibility(0);
                } else {
                    d_2.q("controlsBinding");
                    throw null;
                }
            } break;
        }
    }
}
