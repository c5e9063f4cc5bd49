package app.tasks;

/**
 * The table tracker that TaskRunnable's kind 0 resets: it clears initialized and every trigger
 * state, and marks the trigger tracker for a new sync.
 */
public final class TableInvalidationTracker {
    public boolean initialized;
    public final TriggerTracker triggerTracker;

    public TableInvalidationTracker(int tableCount) {
        this.triggerTracker = new TriggerTracker(tableCount);
    }

    public static final class TriggerTracker {
        public final boolean[] triggerStates;
        public boolean needsSync;

        public TriggerTracker(int tableCount) {
            this.triggerStates = new boolean[tableCount];
        }
    }
}
