/*
 * Holds the player controls that other code reaches directly: the cast route button, the previous,
 * play and next buttons, the time text and the resize button.
 */
package app.binding2;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Only six controls are kept. Seven ImageButtons and three TextViews appear in the parameters, so
 * call sites must keep this order.
 */
public final class PlayerControlsHolder {
    public final MediaRouteButton castButton;
    public final ImageButton previousButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final TextView timeView;
    public final ImageButton resizeButton;

    /**
     * The root and secondary layouts, both LinearLayouts, the time bar, statusView, durationView
     * and the shuffle, repeat and fast-forward buttons are accepted only to be discarded.
     */
    public PlayerControlsHolder(ConstraintLayout rootLayout, TextView statusView, ImageButton shuffleButton, ImageButton repeatButton, TextView durationView, DefaultTimeBar timeBar, ImageButton fastForwardButton, LinearLayout controlsLayout, MediaRouteButton castButton, ConstraintLayout secondaryLayout, ImageButton previousButton, ImageButton playButton, ImageButton nextButton, LinearLayout footerLayout, TextView timeView, ImageButton resizeButton) {
        this.castButton = castButton;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.timeView = timeView;
        this.resizeButton = resizeButton;
    }
}
