/*
 * Parses an FLV stream into audio, video and metadata output through a state machine driven by
 * repeated read calls. parserState moves from the file header (1) to a byte skip (2), an 11-byte
 * tag header (3) and the tag body (4), then returns to the skip. previousTagSize carries the byte
 * count that the skip step must jump over. Audio and video bodies go to payload readers created
 * from the header flags. Metadata bodies go to ScriptTagPayloadReader, whose duration and
 * key-frame tables decide which seek map is published and how timestamps are shifted. init must
 * run before read, because read checks that extractorOutput is set.
 */
package d8;

import a8.Extractor;
import a8.ExtractorInput;
import a8.ExtractorOutput;
import a8.KeyFrameSeekMap;
import a8.PositionHolder;
import a8.SeekMap;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

import i7.Constants;
import q9.Assertions;
import q9.ByteReader;

public final class FlvExtractor implements Extractor {
    static {
        Constants factory = Constants.UNSET;
    }

    /**
     * Parses metadata tags. Its durationUs stays at the unset value -9223372036854775807L until a
     * positive duration is read, and several timestamp choices below test for that value.
     */
    public final ScriptTagPayloadReader metadataReader;
    /**
     * Timestamp of the tag being handled, taken from its header and multiplied by 1000.
     */
    public long tagTimestampUs;
    // Bytes to skip before the next tag header.
    public int previousTagSize;
    /**
     * Offset added to tagTimestampUs once seenFirstFrame is set. It is assigned only when the
     * first tag is consumed.
     */
    public long timestampUs;
    public ExtractorOutput extractorOutput;
    public VideoTagPayloadReader videoReader;
    public AudioTagPayloadReader audioReader;
    public final ByteReader sniffScratch;
    public boolean seenFirstFrame;
    /**
     * Current step of read: 1 is the file header, 2 the skip, 3 the tag header and 4 the tag body.
     * Any other value makes read throw.
     */
    public int parserState;
    public final ByteReader flvHeaderScratch;
    public final ByteReader tagDataScratch;
    public int tagDataSize;
    public int tagType;
    /**
     * Set once a seek map has been published. After that, no other map is sent and later metadata
     * tags are skipped unparsed.
     */
    public boolean seekMapSent;
    public final ByteReader tagHeaderScratch;

    public FlvExtractor() {
        sniffScratch = new ByteReader(4);
        flvHeaderScratch = new ByteReader(9);
        tagHeaderScratch = new ByteReader(11);
        tagDataScratch = new ByteReader();
        metadataReader = new ScriptTagPayloadReader();
        // Parsing always begins at the file-header step.
        parserState = 1;
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Rejects the input unless its first three bytes, read as an unsigned 24-bit value, equal
        // the fixed signature.
        input.peekFully(sniffScratch.data, 0, 3);
        sniffScratch.setPosition(0);
        if (sniffScratch.readUnsignedInt24() != 4607062) {
            // Not an FLV file!
            return false;
        }
        input.peekFully(sniffScratch.data, 0, 2);
        sniffScratch.setPosition(0);
        // Any bit of mask 250 set in the next two bytes fails the sniff.
        if ((sniffScratch.readUnsignedShort() & 250) != 0) {
            // Multiple header bits set to one.
            return false;
        }
        input.peekFully(sniffScratch.data, 0, 4);
        sniffScratch.setPosition(0);
        // The following four bytes give the data offset. The peek position is reset and advanced
        // by that offset, and the four bytes found there must read as zero for the input to be
        // accepted.
        int dataOffset = sniffScratch.readInt();
        input.resetPeekPosition();
        input.advancePeekPosition(dataOffset);
        input.peekFully(sniffScratch.data, 0, 4);
        sniffScratch.setPosition(0);
        return sniffScratch.readInt() == 0;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        Assertions.checkStateNotNull(extractorOutput);
        // Loops through the states until a tag body reports output (returns 0) or a header read
        // hits the end of input (returns -1). The skip step never returns on its own.
        while (true) {
            switch (parserState) {
                case 1:
                    if (!readFlvHeader(input)) {
                        return -1;
                    }
                    break;
                case 2:
                    skipToTagHeader(input);
                    break;
                case 3:
                    if (!readTagHeader(input)) {
                        return -1;
                    }
                    break;
                case 4:
                    // A tag that outputs nothing, such as a skipped type, continues the loop to
                    // the next tag instead of returning.
                    if (readTagData(input)) {
                        return 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // Seeking to position 0 re-reads the file header and clears seenFirstFrame, so the
        // timestamp offset is recomputed. Any other position is treated as the start of a tag
        // header, so previousTagSize is cleared to avoid skipping bytes there.
        if (position == 0) {
            parserState = 1;
            seenFirstFrame = false;
        } else {
            parserState = 3;
        }
        previousTagSize = 0;
    }

    @Override
    public void release() {
        // Do nothing.
    }

    private boolean readFlvHeader(ExtractorInput input) throws IOException {
        if (!input.readFully(flvHeaderScratch.data, 0, 9, true)) {
            // We've reached the end of the stream.
            return false;
        }
        flvHeaderScratch.setPosition(0);
        flvHeaderScratch.skipBytes(4);
        int flags = flvHeaderScratch.readUnsignedByte();
        // Flag value 4 announces audio and value 1 announces video. Each reader is built only
        // once, so re-reading the header after a seek to 0 keeps the existing readers.
        boolean hasAudio = (flags & 4) != 0;
        boolean hasVideo = (flags & 1) != 0;
        if (hasAudio && audioReader == null) {
            audioReader = new AudioTagPayloadReader(extractorOutput.track(8, 1));
        }
        if (hasVideo && videoReader == null) {
            videoReader = new VideoTagPayloadReader(extractorOutput.track(9, 2));
        }
        extractorOutput.endTracks();
        // Skip any unprocessed bytes that come before the first tag.
        previousTagSize = flvHeaderScratch.readInt() - 9 + 4;
        parserState = 2;
        return true;
    }

    private void skipToTagHeader(ExtractorInput input) throws IOException {
        // Skips the pending count, which is the gap after the file header or 4 after each tag
        // body, then reads the next tag header.
        input.skipFully(previousTagSize);
        previousTagSize = 0;
        parserState = 3;
    }

    private boolean readTagHeader(ExtractorInput input) throws IOException {
        if (!input.readFully(tagHeaderScratch.data, 0, 11, true)) {
            // We've reached the end of the stream.
            return false;
        }
        tagHeaderScratch.setPosition(0);
        // Header layout read here: 1 byte type, 3 bytes body size, 3 bytes for the low timestamp
        // bits, then 1 byte placed above them as bits 24 to 31.
        tagType = tagHeaderScratch.readUnsignedByte();
        tagDataSize = tagHeaderScratch.readUnsignedInt24();
        tagTimestampUs = tagHeaderScratch.readUnsignedInt24();
        // Example: low bits of 100 with a top byte of 0 give 100, which is stored as 100000 after
        // the multiplication.
        tagTimestampUs = ((long) (tagHeaderScratch.readUnsignedByte() << 24) | tagTimestampUs) * 1000L;
        tagHeaderScratch.skipBytes(3); // stream id
        parserState = 4;
        return true;
    }

    private boolean readTagData(ExtractorInput input) throws IOException {
        // Computed before the body is consumed, so the first tag uses the pre-first-frame rule in
        // getCurrentTimestampUs.
        long timestampUs = getCurrentTimestampUs();
        boolean wasConsumed;
        boolean wasSampleOutput;
        // Type 8 goes to the audio reader and type 9 to the video reader, but only when the file
        // header created them. Both first publish an unseekable seek map if none was sent yet,
        // which also stops later metadata tags from being parsed.
        if (tagType == 8 && audioReader != null) {
            outputSeekMap();
            wasConsumed = audioReader.consume(prepareTagData(input), timestampUs);
            wasSampleOutput = true;
        } else if (tagType == 9 && videoReader != null) {
            outputSeekMap();
            wasConsumed = videoReader.consume(prepareTagData(input), timestampUs);
            wasSampleOutput = true;
        } else if (tagType == 18 && !seekMapSent) {
            wasConsumed = metadataReader.consume(prepareTagData(input), timestampUs);
            long durationUs = metadataReader.durationUs;
            if (durationUs != -9223372036854775807L) {
                extractorOutput.seekMap(
                        new KeyFrameSeekMap(
                                metadataReader.keyFrameFilePositions,
                                metadataReader.keyFrameTimesUs,
                                durationUs));
                seekMapSent = true;
            }
            // A handled tag makes read return 0 even when its reader consumed nothing.
            wasSampleOutput = true;
        } else {
            // Unhandled types, and tags whose reader was never created, are skipped whole.
            input.skipFully(tagDataSize);
            wasConsumed = false;
            wasSampleOutput = false;
        }
        // Metadata tags never reach this step, because ScriptTagPayloadReader.parseBody returns
        // false. Without a metadata duration, the first consumed tag's time is negated so that tag
        // maps to 0. For example, a first tag at 5000000 sets the offset to -5000000, and a tag at
        // 5040000 then maps to 40000. With a duration, the offset is 0.
        if (!seenFirstFrame && wasConsumed) {
            seenFirstFrame = true;
            this.timestampUs = metadataReader.durationUs == -9223372036854775807L ? -this.tagTimestampUs : 0;
        }
        previousTagSize = 4; // Size of the previous tag size field.
        parserState = 2;
        return wasSampleOutput;
    }

    public final ByteReader prepareTagData(ExtractorInput input) throws IOException {
        // Grows the shared buffer to the larger of double its length and the body size; for
        // example, 100 bytes and a 150-byte body give 200. The same buffer is reused for every
        // tag, so a returned reader holds valid data only until the next call.
        if (tagDataSize > tagDataScratch.data.length) {
            tagDataScratch.data = new byte[Math.max(tagDataScratch.data.length * 2, tagDataSize)];
            tagDataScratch.limit = 0;
            tagDataScratch.position = 0;
        } else {
            tagDataScratch.setPosition(0);
        }
        tagDataScratch.reset(tagDataSize);
        input.readFully(tagDataScratch.data, 0, tagDataSize);
        return tagDataScratch;
    }

    @RequiresNonNull("extractorOutput")
    public final void outputSeekMap() {
        // seekMapSent limits this to one unseekable map with unset duration. It also blocks any
        // later KeyFrameSeekMap.
        if (!seekMapSent) {
            extractorOutput.seekMap(new SeekMap.Unseekable(-9223372036854775807L, 0L));
            seekMapSent = true;
        }
    }

    private long getCurrentTimestampUs() {
        // Before the first consumed tag, this returns 0 when no duration is known and the raw tag
        // time otherwise. Afterwards it returns the tag time plus the offset set in readTagData.
        return seenFirstFrame ? (timestampUs + tagTimestampUs) : metadataReader.durationUs == -9223372036854775807L ? 0 : tagTimestampUs;
    }
}
