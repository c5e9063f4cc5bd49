package encoding;

/**
 * The running state of an encoding: the source text, the position of the next character, the
 * output written so far, the mode to go on with, and the capacity (buffer) that the output must
 * fit into once it has grown.
 */
public final class EncodingState {

    /** A capacity that holds at least a given number of output characters. */
    public static final class Capacity {
        public final int limit;

        public Capacity(int limit) {
            this.limit = limit;
        }
    }

    public final String src;
    public final StringBuilder output = new StringBuilder();
    public int position;
    public int mode;
    public Capacity buffer;

    public EncodingState(String src) {
        this.src = src;
    }

    /** Characters written so far. */
    public int getOffset() {
        return output.length();
    }

    /** Makes the capacity hold at least count characters; a larger capacity is kept. */
    public void ensureCapacity(int count) {
        if (buffer == null || buffer.limit < count) {
            buffer = new Capacity(count);
        }
    }

    public boolean hasMore() {
        return position < src.length();
    }

    public char nextChar() {
        return src.charAt(position);
    }
}
