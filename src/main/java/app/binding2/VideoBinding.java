package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selmetec.iss.R;

/**
 * View binding of activity_video, the archive and course video player: the player view over the whole screen.
 */
public final class VideoBinding {
    public final FrameLayout root;
    public final PlayerView playerView;

    public VideoBinding(FrameLayout root, PlayerView playerView) {
        this.root = root;
        this.playerView = playerView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static VideoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_video, null, false));
    }

    public static VideoBinding bind(View rootView) {
        return new VideoBinding((FrameLayout) rootView, (PlayerView) rootView.findViewById(R.id.video_player_view));
    }
}
