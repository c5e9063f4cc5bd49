package audio;

/**
 * What stopping a voice note's recording or playback returns; it always succeeds.
 */
public abstract class Outcome {

    public static final class Success extends Outcome {
        public static final Success INSTANCE = new Success();
    }
}
