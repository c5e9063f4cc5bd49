package app.util2;

/**
 * Comparison helpers for sorting lists.
 */
public final class Collators {
    private Collators() {
    }

    /** Compares two values in natural order; null sorts before any value. */
    public static <T extends Comparable<? super T>> int compare(T first, T second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
