package lookahead;

/**
 * Chooses the mode that the text from a position on is encoded in. The encoder's modes are told
 * apart only for ASCII text: the current mode goes on while the rest is ASCII, and mode 0 (the
 * basic mode) is chosen at the first character outside it.
 */
public final class Utf8Support {

    private Utf8Support() {
    }

    public static int findBoundary(CharSequence src, int position, int currentMode) {
        for (int i = position; i < src.length(); i++) {
            if (src.charAt(i) > 127) {
                return 0;
            }
        }
        return currentMode;
    }
}
