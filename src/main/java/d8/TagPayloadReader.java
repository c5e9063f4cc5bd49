package d8;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Base class for one kind of FLV tag. The output is fixed at construction.
 */
public abstract class TagPayloadReader {

    public final TrackOutput output;

    public TagPayloadReader(TrackOutput output) {
        this.output = output;
    }

    /**
     * Parses the tag header contained in {@code data}.
     *
     * @param data the tag header contained in {@code data}.
     * @return whether calling {@link #parseBody(ParsableByteArray, long)} should follow.
     * @throws ParserException If the data is in an unsupported format.
     */
    public abstract boolean parseHeader(ParsableByteArray data) throws ParserException;

    public final boolean consume(ParsableByteArray data, long timeUs) throws ParserException {
        // parseBody runs only if parseHeader returns true. The result is true only when a frame
        // was output, and FlvExtractor uses it to time the first frame.
        return parseHeader(data) && parseBody(data, timeUs);
    }

    /**
     * Updates the reader with some media data.
     *
     * @param data The data to consume.
     * @param timeUs The corresponding timestamp.
     * @return Whether a frame was output as a result of consuming the data.
     * @throws ParserException If the data cannot be parsed.
     */
    public abstract boolean parseBody(ParsableByteArray data, long timeUs) throws ParserException;

    /** Thrown if the format of a piece of media is not supported. */
    public static final class UnsupportedFormatException extends ParserException {

        /** Creates a new instance for the given message. */
        public UnsupportedFormatException(String message) {
            super(message);
        }
    }
}
