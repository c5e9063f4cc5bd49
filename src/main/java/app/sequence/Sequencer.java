package app.sequence;

/**
 * A sequence of steps.
 */
public final class Sequencer {

    private Sequencer() {
    }

    public static final class Step {
    }
}
