/*
 * Base for message types that turn a message into a byte string. It sizes the message, writes it
 * into an array of exactly that size, and checks that the write filled the array.
 */
package cast.impl;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class AbstractMessageLite<MessageType extends AbstractMessageLite<MessageType, BuilderType>, BuilderType extends e3_2<MessageType, BuilderType>>
        implements SerializableMessage {

    public int memoizedHashCode = 0;

    @Override
    public final n3_2 toByteString() {
        try {
            // Every subclass is assumed to also be a c4_2. One that is not fails here with
            // ClassCastException, which the IOException handler below does not catch.
            c4_2 message = (c4_2) this;
            int size = message.getSerializedSize();
            n3_2 byteString = n3_2.q;
            // The buffer is sized from getSerializedSize, so the write must fill it exactly. For
            // example, a size of 12 gives a 12-byte array, and output is bounded to offsets 0
            // through 12.
            byte[] bytes = new byte[size];
            Logger logger = q3_2.G;
            o3_2 output = new o3_2(bytes, 0, size);
            message.d(output);
            // As the exception text says, a nonzero A() means fewer bytes were written than the
            // reported size promised.
            if (output.A() != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return new m3_2(bytes);
        } catch (IOException e) {
            // The checked exception is wrapped as unchecked and names the concrete class. The
            // extra 72 pre-sizes the builder for the fixed text.
            String name = getClass().getName();
            StringBuilder sb = new StringBuilder(name.length() + 72);
            sb.append("Serializing ");
            sb.append(name);
            sb.append(" to a ByteString threw an IOException (should never happen).");
            throw new RuntimeException(sb.toString(), e);
        }
    }

    int getSavedSerializedSize() {
        throw null;
    }

    void setSerializedSize(int size) {
        throw null;
    }
}
