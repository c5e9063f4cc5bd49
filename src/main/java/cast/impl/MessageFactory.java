/*
 * Lets a message type hand out its default instance as a SerializableMessage.
 */
package cast.impl;

public interface MessageFactory {
    SerializableMessage getDefaultInstanceForType();
}
