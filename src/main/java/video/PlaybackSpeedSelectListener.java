package video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.binding2.VideoControlsBinding;

import com.selmetec.dls.features.video.VideoActivity;

import java.util.Arrays;
import java.util.Locale;

import t7.h1_2;
import t7.o_2;
import t7.x0_2;

import y.d_2;

public final class PlaybackSpeedSelectListener implements AdapterView.OnItemClickListener {
    public final PlaybackSpeedAdapter adapter;
    public final VideoActivity activity;

    public PlaybackSpeedSelectListener(PlaybackSpeedAdapter adapter, VideoActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View selectedView, int position, long id) {
        PlaybackSpeedAdapter speedAdapter = this.adapter;
        VideoActivity videoActivity = this.activity;
        d_2.j(speedAdapter, "$playbackSpeedAdapter");
        d_2.j(videoActivity, "");
        Object object = speedAdapter.playbackSpeeds.get(position);
        d_2.i(object, "playbackSpeeds[position]");
        x0_2 this_setFixedPlaybackSpeed = (x0_2) object;

        o_2 setFixedPlaybackSpeed = videoActivity.player;
        if(setFixedPlaybackSpeed != null){
            h1_2 player = (h1_2) setFixedPlaybackSpeed;
            player.s0();
            player.d.u0(this_setFixedPlaybackSpeed);
        }

        VideoControlsBinding videoControlsBinding_controllerVisibilityChanged = videoActivity.controlsBinding;
        if (videoControlsBinding_controllerVisibilityChanged != null) {
            TextView textView2 = videoControlsBinding_controllerVisibilityChanged.speedText;
            String format2 = String.format(Locale.US, "", Arrays.copyOf(new Object[]{Float.valueOf(this_setFixedPlaybackSpeed.p)}, 1));

            d_2.i(format2, "format(locale, this, *args)");
            textView2.setText(format2);
            VideoControlsBinding videoControlsBinding_controllerVisibilityChanged2 = videoActivity.controlsBinding;
            if (videoControlsBinding_controllerVisibilityChanged2 != null) {
                videoControlsBinding_controllerVisibilityChanged2.speedList.setVisibility(View.GONE);
            } else {
                d_2.q("controlsBinding");
                throw null;
            }
        } else {
            d_2.q("controlsBinding");
            throw null;
        }
    }
}
