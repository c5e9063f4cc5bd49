package app.course2;

import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.selmetec.iss.R;

/**
 * The message that the video course player's view shows when playback fails; the fragment's
 * onPlayerError also shows its reload button.
 */
public final class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
    public final VideoCoursePlayerFragment target;

    public PlayerErrorMessageProvider(VideoCoursePlayerFragment target) {
        this.target = target;
    }

    @Override
    public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
        return Pair.create(0, this.target.getString(R.string.video_course_player_error));
    }
}
