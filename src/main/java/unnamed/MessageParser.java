/*
 * Static helpers that decode bytes with the parser of a given default instance, so one generic
 * call serves every message class. decode is the same call under another name.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Parses the bytes of a protocol message with the parser of the given default instance, e.g.
 * {@code MessageParser.parse(ControlMessage.defaultInstance, bytes)}.
 */
public final class MessageParser {

    private MessageParser() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends MessageLite> T parse(T defaultInstance, byte[] data) throws InvalidProtocolBufferException {
        // getParserForType on a default instance returns its own class's parser, hence the
        // unchecked cast. Malformed bytes throw InvalidProtocolBufferException to the caller.
        return (T) defaultInstance.getParserForType().parseFrom(data);
    }

    public static <T extends MessageLite> T decode(T defaultInstance, byte[] data) throws InvalidProtocolBufferException {
        return parse(defaultInstance, data);
    }
}
