package encoding;

/**
 * One text-compaction mode of InstrumentManager's encoder: getLimit() is the mode's number and
 * encode() compacts characters from the state's position on into the state's output.
 */
public interface Encoder {

    int getLimit();

    void encode(EncodingState state);
}
