/*
 * Reads the metadata tag body of an FLV stream, encoded as AMF values, and keeps the duration and
 * the key-frame time and file-position tables it finds. parseBody expects the string onMetaData
 * followed by an ECMA array. readAmfEcmaArray and readAmfValue decode that array recursively into
 * maps, lists, strings, numbers, booleans and dates. FlvExtractor reads durationUs and the two
 * arrays after each consume to build its seek map and choose its timestamp offset.
 */
package d8;

import com.google.android.exoplayer2.extractor.DummyTrackOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class ScriptTagPayloadReader extends TagPayloadReader {

    public long[] keyFrameTimesUs;
    public long[] keyFrameFilePositions;
    public long durationUs;

    /**
     * DummyTrackOutput is passed because this reader only collects fields and writes no samples.
     * The duration starts unset and both tables start empty.
     */
    public ScriptTagPayloadReader() {
        super(new DummyTrackOutput());
        durationUs = -9223372036854775807L;
        keyFrameTimesUs = new long[0];
        keyFrameFilePositions = new long[0];
    }

    // TagPayloadReader implementation.

    @Override
    public boolean parseHeader(ParsableByteArray data) {
        // Do nothing.
        return true;
    }

    /**
     * Returns false on every path, including success, so consume never reports output for a
     * metadata tag. Results reach FlvExtractor only through the public fields.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean parseBody(ParsableByteArray data, long timeUs) {
        // Name
        int type = data.readUnsignedByte();
        // Any other leading type or name ends parsing with the fields unchanged.
        if (type != AMF_TYPE_STRING) {
            return false;
        }
        String name = readAmfString(data);
        if (!"onMetaData".equals(name)) {
            return false;
        }

        // Value
        type = data.readUnsignedByte();
        if (type != AMF_TYPE_MIXED_ARRAY) {
            return false;
        }

        Map<String, Object> metadata = readAmfEcmaArray(data);

        // A positive numeric duration is scaled by 1000000; for example, 12.5 becomes 12500000. A
        // missing, non-numeric or non-positive value leaves durationUs as it was.
        Object durationValue = metadata.get("duration");
        if (durationValue instanceof Double) {
            double duration = (double) durationValue;
            if (duration > 0.0) {
                durationUs = (long) (duration * 1000000.0);
            }
        }

        Object keyFrameMetadataValue = metadata.get("keyframes");
        if (keyFrameMetadataValue instanceof Map) {
            Map<String, Object> keyFrameMetadata = (Map<String, Object>) keyFrameMetadataValue;

            Object keyFrameFilePositions = keyFrameMetadata.get("filepositions");
            Object keyFrameTimesUs = keyFrameMetadata.get("times");

            if (keyFrameFilePositions instanceof List && keyFrameTimesUs instanceof List) {
                List<Object> keyFrameFilePositionList = (List<Object>) keyFrameFilePositions;
                List<Object> keyFrameTimeUsList = (List<Object>) keyFrameTimesUs;

                // The table length follows the times list. Each pair must hold two numbers: times
                // are scaled by 1000000 and positions truncated to long, so 2.0 and 1024.0 give
                // 2000000 and 1024.
                int keyFrameCount = keyFrameTimeUsList.size();
                this.keyFrameTimesUs = new long[keyFrameCount];
                this.keyFrameFilePositions = new long[keyFrameCount];

                for (int i = 0; i < keyFrameCount; i++) {
                    Object objectKeyFrameFilePosition = keyFrameFilePositionList.get(i);
                    Object objectTime = keyFrameTimeUsList.get(i);

                    if (objectTime instanceof Double && objectKeyFrameFilePosition instanceof Double) {
                        this.keyFrameTimesUs[i] = (long) ((double) objectTime * 1000000.0);
                        this.keyFrameFilePositions[i] = ((Double) objectKeyFrameFilePosition).longValue();
                    } else {
                        // A single non-numeric pair empties both tables, so FlvExtractor never
                        // sees half-filled arrays.
                        this.keyFrameTimesUs = new long[0];
                        this.keyFrameFilePositions = new long[0];
                        return false;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Type codes that select a branch in readAmfValue. Only the codes listed there are decoded.
     */
    private static final int AMF_TYPE_NUMBER = 0;
    private static final int AMF_TYPE_BOOLEAN = 1;
    private static final int AMF_TYPE_STRING = 2;
    private static final int AMF_TYPE_OBJECT = 3;
    private static final int AMF_TYPE_MIXED_ARRAY = 8;
    private static final int AMF_TYPE_OBJECT_END_MARKER = 9;
    private static final int AMF_TYPE_ARRAY = 10;
    private static final int AMF_TYPE_DATE = 11;

    /**
     * Decodes one value of the given type at the current position. It returns null for unlisted
     * types, and callers drop such values instead of storing them.
     */
    public static Object readAmfValue(ParsableByteArray data, int type) {
        switch (type) {
            case AMF_TYPE_BOOLEAN: {
                return data.readUnsignedByte() == 1;
            }
            case AMF_TYPE_NUMBER: {
                // A number is eight bytes taken as the raw bits of a double.
                return Double.longBitsToDouble(data.readLong());
            }
            case AMF_TYPE_STRING: {
                return readAmfString(data);
            }
            case AMF_TYPE_OBJECT: {
                Map<String, Object> object = new HashMap<>();
                // An object is read as key then type until the end-marker type appears. The key
                // read just before that marker is discarded, and values of unlisted types are left
                // out of the map.
                String key = readAmfString(data);
                int objectType = data.readUnsignedByte();
                while (objectType != AMF_TYPE_OBJECT_END_MARKER) {
                    Object value = readAmfValue(data, objectType);
                    if (value != null) {
                        object.put(key, value);
                    }
                    key = readAmfString(data);
                    objectType = data.readUnsignedByte();
                }
                return object;
            }
            case AMF_TYPE_MIXED_ARRAY: {
                return readAmfEcmaArray(data);
            }
            case AMF_TYPE_ARRAY: {
                int count = data.readUnsignedIntToInt();
                // The capacity is capped by the bytes left, so a large count in the data cannot
                // force a large allocation. The loop still runs count times.
                List<Object> array = new ArrayList<>(Math.min(count, data.bytesLeft()));
                for (int i = 0; i < count; i++) {
                    int amfType = data.readUnsignedByte();
                    Object value = readAmfValue(data, amfType);
                    if (value != null) {
                        array.add(value);
                    }
                }
                return array;
            }
            case AMF_TYPE_DATE: {
                // A date is a double count of milliseconds for java.util.Date, followed by two
                // bytes that are skipped.
                Date date = new Date((long) Double.valueOf(Double.longBitsToDouble(data.readLong())).doubleValue());
                data.skipBytes(2);
                return date;
            }
            default:
                // Type not supported.
                return null;
        }
    }

    public static String readAmfString(ParsableByteArray data) {
        // A string is a 2-byte unsigned length followed by that many bytes, decoded with the
        // platform default charset. A length of 0 gives an empty string.
        int size = data.readUnsignedShort();
        int offset = data.getPosition();
        data.skipBytes(size);
        return new String(data.getData(), offset, size);
    }

    public static HashMap<String, Object> readAmfEcmaArray(ParsableByteArray data) {
        // Reads a 4-byte count followed by that many key and value pairs, with the capacity capped
        // by the bytes left. Pairs whose type readAmfValue does not handle are dropped, so the map
        // may hold fewer than count entries.
        int count = data.readUnsignedIntToInt();
        HashMap<String, Object> array = new HashMap<>(Math.min(count, data.bytesLeft()));
        for (int i = 0; i < count; i++) {
            String key = readAmfString(data);
            Object value = readAmfValue(data, data.readUnsignedByte());
            if (value != null) {
                array.put(String.valueOf(key), value);
            }
        }
        return array;
    }
}
