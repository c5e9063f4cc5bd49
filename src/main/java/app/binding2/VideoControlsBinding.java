package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetec.iss.R;

/**
 * View binding of video_controls, the archive player's controller: previous / next / replay,
 * speed, fit / zoom, cast, the list of the unit's extra video files, and the placeholder shown
 * while no player exists.
 */
public final class VideoControlsBinding {
    public final View root;
    public final Button previousButton;
    public final Button nextButton;
    public final Button replayButton;
    public final TextView speedText;
    public final ListView speedList;
    public final Button optionsButton;
    public final ListView optionsList;
    public final Button fitButton;
    public final Button zoomButton;
    public final Button castButton;
    public final View placeholderView;

    public VideoControlsBinding(View root, Button previousButton, Button nextButton, Button replayButton, TextView speedText, ListView speedList, Button optionsButton, ListView optionsList, Button fitButton, Button zoomButton, Button castButton, View placeholderView) {
        this.root = root;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.replayButton = replayButton;
        this.speedText = speedText;
        this.speedList = speedList;
        this.optionsButton = optionsButton;
        this.optionsList = optionsList;
        this.fitButton = fitButton;
        this.zoomButton = zoomButton;
        this.castButton = castButton;
        this.placeholderView = placeholderView;
    }

    public View getRoot() {
        return root;
    }

    /** Binds the controls found under the given view (the player activity's root). */
    public static VideoControlsBinding bind(View rootView) {
        return new VideoControlsBinding(rootView.findViewById(R.id.video_controls_root),
                (Button) rootView.findViewById(R.id.video_previous_button),
                (Button) rootView.findViewById(R.id.video_next_button),
                (Button) rootView.findViewById(R.id.video_replay_button),
                (TextView) rootView.findViewById(R.id.video_speed_text),
                (ListView) rootView.findViewById(R.id.video_speed_list),
                (Button) rootView.findViewById(R.id.video_options_button),
                (ListView) rootView.findViewById(R.id.video_options_list),
                (Button) rootView.findViewById(R.id.video_fit_button),
                (Button) rootView.findViewById(R.id.video_zoom_button),
                (Button) rootView.findViewById(R.id.video_cast_button),
                rootView.findViewById(R.id.video_placeholder_view));
    }
}
