package app.binding2;

import android.view.View;
import android.widget.Button;

import com.selmetec.iss.R;

/**
 * View binding of live_video_controls, the live class player's controller: fit (resizeButton) /
 * zoom, reload, cast, and the view shown while waiting for the stream.
 */
public final class LiveVideoControlsBinding {
    public final View root;
    public final Button resizeButton;
    public final Button zoomButton;
    public final Button reloadButton;
    public final Button castButton;
    public final View waitingView;

    public LiveVideoControlsBinding(View root, Button resizeButton, Button zoomButton, Button reloadButton, Button castButton, View waitingView) {
        this.root = root;
        this.resizeButton = resizeButton;
        this.zoomButton = zoomButton;
        this.reloadButton = reloadButton;
        this.castButton = castButton;
        this.waitingView = waitingView;
    }

    public View getRoot() {
        return root;
    }

    /** Binds the controls found under the given view (the player activity's root). */
    public static LiveVideoControlsBinding bind(View rootView) {
        return new LiveVideoControlsBinding(rootView.findViewById(R.id.live_controls_root),
                (Button) rootView.findViewById(R.id.live_fit_button),
                (Button) rootView.findViewById(R.id.live_zoom_button),
                (Button) rootView.findViewById(R.id.live_reload_button),
                (Button) rootView.findViewById(R.id.live_cast_button),
                rootView.findViewById(R.id.live_waiting_view));
    }
}
