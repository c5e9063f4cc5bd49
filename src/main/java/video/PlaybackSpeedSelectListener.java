/*
 * Applies the playback speed chosen from the speed list. The clicked position indexes the
 * adapter's speed list, and that speed is set on the activity's player. The speed label in the
 * controls is then updated to match, and the speed list is hidden.
 */
package video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.binding2.VideoControlsBinding;

import com.selmetec.dls.features.video.VideoActivity;

import java.util.Arrays;
import java.util.Locale;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(speedAdapter, "$playbackSpeedAdapter");
        Intrinsics.checkNotNullParameter(videoActivity, "");
        // The position comes from the list view backed by this same adapter, so it indexes the
        // same list.
        Object object = speedAdapter.playbackSpeeds.get(position);
        Intrinsics.checkNotNullExpressionValue(object, "playbackSpeeds[position]");
        PlaybackParameters this_setFixedPlaybackSpeed = (PlaybackParameters) object;

        ExoPlayer setFixedPlaybackSpeed = videoActivity.player;
        // With no player yet, the speed is not applied, but the label still changes and the list
        // still closes.
        if(setFixedPlaybackSpeed != null){
            // Assumes the activity's player is a SimpleExoPlayer; any other ExoPlayer type throws
            // ClassCastException.
            SimpleExoPlayer player = (SimpleExoPlayer) setFixedPlaybackSpeed;
            player.setPlaybackParameters(this_setFixedPlaybackSpeed);
        }

        VideoControlsBinding videoControlsBinding_controllerVisibilityChanged = videoActivity.controlsBinding;
        if (videoControlsBinding_controllerVisibilityChanged != null) {
            TextView textView2 = videoControlsBinding_controllerVisibilityChanged.speedText;
            // Uses the same format as the adapter rows, so the label reads like the chosen row;
            // for example, 2.0 gives "2.00x".
            String format2 = String.format(Locale.US, "%.2fx", Arrays.copyOf(new Object[]{Float.valueOf(this_setFixedPlaybackSpeed.speed)}, 1));

            Intrinsics.checkNotNullExpressionValue(format2, "format(locale, this, *args)");
            textView2.setText(format2);
            VideoControlsBinding videoControlsBinding_controllerVisibilityChanged2 = videoActivity.controlsBinding;
            if (videoControlsBinding_controllerVisibilityChanged2 != null) {
                videoControlsBinding_controllerVisibilityChanged2.speedList.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                throw null;
            }
        } else {
            // By this point the player speed may already have changed, so a missing controls
            // binding throws after that effect.
            Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
            throw null;
        }
    }
}
