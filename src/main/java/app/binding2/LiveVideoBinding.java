package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selmetec.iss.R;

/**
 * View binding of activity_live_video, the live class player: the player view over the whole screen.
 */
public final class LiveVideoBinding {
    public final FrameLayout root;
    public final PlayerView playerView;

    public LiveVideoBinding(FrameLayout root, PlayerView playerView) {
        this.root = root;
        this.playerView = playerView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LiveVideoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_live_video, null, false));
    }

    public static LiveVideoBinding bind(View rootView) {
        return new LiveVideoBinding((FrameLayout) rootView, (PlayerView) rootView.findViewById(R.id.live_player_view));
    }
}
