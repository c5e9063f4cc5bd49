/*
 * Turns the video tags of an FLV stream into AVC samples for one track. parseHeader accepts only
 * codec 7 and records the frame type. parseBody handles a configuration packet, which sets the
 * track Format and the NAL length-field size, and frame packets, whose length-prefixed NAL units
 * are rewritten with 4-byte start codes. Nothing is written before a format exists, and frames are
 * dropped until a key frame has been written.
 */
package d8;

import app.binding.UrlBuilder;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.video.AvcConfig;

public final class VideoTagPayloadReader extends TagPayloadReader {

    /**
     * Byte width of each NAL length prefix, set by the configuration packet. Frame parsing depends
     * on it.
     */
    public int nalUnitLengthFieldLength;
    public int frameType;
    public boolean hasOutputFormat;
    public boolean hasOutputFrame;

    public VideoTagPayloadReader(TrackOutput output) {
        super(output);
        nalStartCode = new ParsableByteArray(NalUnitUtil.NAL_START_CODE);
        nalLengthBuffer = new ParsableByteArray(4);
    }

    public final ParsableByteArray nalStartCode;
    public final ParsableByteArray nalLengthBuffer;

    @Override
    public boolean parseHeader(ParsableByteArray data) throws UnsupportedFormatException {
        // The high four bits give the frame type and the low four the codec; for example, header
        // 0x17 gives frame type 1 and codec 7. Any codec other than 7 throws, and frame type 5
        // skips the body.
        int header = data.readUnsignedByte();
        int frameType = (header >> 4) & 0x0F;
        int videoCodec = header & 0x0F;
        if (videoCodec != 7) {
            throw new UnsupportedFormatException(UrlBuilder.buildMessage(39, "Video format not supported: ", videoCodec));
        }
        this.frameType = frameType;
        return frameType != 5;
    }

    @Override
    public boolean parseBody(ParsableByteArray data, long timeUs) throws ParserException {
        int packetType = data.readUnsignedByte();
        // The 24-bit composition time is sign-extended by shifting its first byte to the top and
        // back down by 8. For example, bytes FF FF F6 give -10, which moves timeUs back by 10000.
        int compositionTimeMs = (data.readUnsignedByte() << 24) >> 8 | (data.readUnsignedByte() << 8) | data.readUnsignedByte();
        timeUs += compositionTimeMs * 1000L;

        // Only the first configuration packet is used. Later ones fall through to the unhandled
        // branch.
        if (packetType == 0 && !hasOutputFormat) {
            // Copies the remaining bytes so AvcConfig parses from a fresh array starting at
            // position 0.
            ParsableByteArray videoSequence = new ParsableByteArray(new byte[data.bytesLeft()]);
            data.readBytes(videoSequence.getData(), 0, data.bytesLeft());
            AvcConfig config = AvcConfig.parse(videoSequence);
            nalUnitLengthFieldLength = config.nalUnitLengthFieldLength;
            Format.Builder builder = new Format.Builder();
            builder.setSampleMimeType("video/avc");
            builder.setCodecs(config.codecs);
            builder.setWidth(config.width);
            builder.setHeight(config.height);
            builder.setPixelWidthHeightRatio(config.pixelWidthAspectRatio);
            builder.setInitializationData(config.initializationData);
            Format format = builder.build();
            output.format(format);
            hasOutputFormat = true;
            return false;
        } else if (packetType == 1 && hasOutputFormat) {
            boolean isKeyFrame = this.frameType == 1;
            // Frames before the first key frame are dropped.
            if (!hasOutputFrame && !isKeyFrame) {
                return false;
            }
            int bytesWritten = 0;

            // Zero the top three bytes of the length buffer, which we are going to
            // populate with a single NAL length encoded in nalUnitLengthFieldLength bytes.
            byte[] nalLengthData = nalLengthBuffer.getData();
            nalLengthData[0] = 0;
            nalLengthData[1] = 0;
            nalLengthData[2] = 0;
            // With 2-byte prefixes the difference is 2, so each length lands in the last two bytes
            // of the buffer and reads back unsigned; for example, 01 2C gives 300.
            int nalUnitLengthFieldLengthDiff = 4 - nalUnitLengthFieldLength;
            // Write the sample to the track output, replacing each length prefix with a start code.
            while (data.bytesLeft() > 0) {
                // Read the NAL length so that we know where we find the next one.
                data.readBytes(nalLengthBuffer.getData(), nalUnitLengthFieldLengthDiff, nalUnitLengthFieldLength);
                nalLengthBuffer.setPosition(0);
                int nalUnitLength = nalLengthBuffer.readUnsignedIntToInt();
                // Write a start code for the current NAL unit.
                nalStartCode.setPosition(0);
                output.sampleData(nalStartCode, 4);
                // Each NAL unit adds 4 start-code bytes plus its own length. A frame with units of
                // 300 and 20 bytes therefore reports 328.
                bytesWritten += 4;
                // Write the NAL unit itself.
                output.sampleData(data, nalUnitLength);
                bytesWritten += nalUnitLength;
            }
            // Flag 1 marks key frames and 0 marks all others. The size passed matches the bytes
            // written above.
            output.sampleMetadata(
                    timeUs,
                    isKeyFrame ? 1 : 0,
                    bytesWritten,
                    0,
                    null);
            // From here on, non-key frames are no longer dropped.
            hasOutputFrame = true;
            return true;
        } else {
            // Unhandled packet type. Do nothing.
            return false;
        }
    }

}
