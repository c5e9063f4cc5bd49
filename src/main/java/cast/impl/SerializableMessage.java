/*
 * Adds a serialized size, a byte-string form and a fresh e3_2 to MessageFactory's default-instance
 * lookup.
 */
package cast.impl;

public interface SerializableMessage extends MessageFactory {
    int getSerializedSize();

    n3_2 toByteString();

    e3_2 newBuilderForType();
}
