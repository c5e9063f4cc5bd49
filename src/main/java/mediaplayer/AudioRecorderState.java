package mediaplayer;

/**
 * The voice note's state in the mail compose screen: Idle (nothing recorded), Recording, Recorded,
 * Playing, Paused, or Stopped (recording or playback ended by the screen going away).
 */
public abstract class AudioRecorderState {

    public static final class Idle extends AudioRecorderState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Recording extends AudioRecorderState {
        public static final Recording INSTANCE = new Recording();
    }

    public static final class Recorded extends AudioRecorderState {
        public static final Recorded INSTANCE = new Recorded();
    }

    public static final class Playing extends AudioRecorderState {
        public static final Playing INSTANCE = new Playing();
    }

    public static final class Paused extends AudioRecorderState {
        public static final Paused INSTANCE = new Paused();
    }

    public static final class Stopped extends AudioRecorderState {
        public static final Stopped INSTANCE = new Stopped();
    }
}
