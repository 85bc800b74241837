/*
 * Holds two int32 status fields as a protobuf-lite message and encodes and decodes them. writeTo
 * and getSerializedSize skip any field equal to zero, the proto3 default, so an all-zero message
 * encodes to no bytes. The size is cached after its first computation. The library drives
 * everything else through dynamicMethod: it makes mutable copies for DeviceStatusBuilder, merges
 * two messages through a visitor, reads fields from a stream and creates the shared parser once.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Temperature settings of the device (protobuf-lite message): temperature (1) and flags (2), shown
 * by DeviceStatusUi.updateTemperatureSettings.
 */
public final class DeviceStatus extends GeneratedMessageLite<DeviceStatus, DeviceStatusBuilder> {

    public static final int TEMPERATURE_FIELD_NUMBER = 1;
    public static final int FLAGS_FIELD_NUMBER = 2;

    public static final DeviceStatus defaultInstance;
    private static volatile Parser<DeviceStatus> parser;

    static {
        defaultInstance = new DeviceStatus();
        defaultInstance.makeImmutable();
    }

    /**
     * Both fields are written in place by DeviceStatusBuilder; zero stands for unset, both on the
     * wire and when merging.
     */
    public int temperature;
    public int flags;

    public static DeviceStatusBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static DeviceStatus getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<DeviceStatus> parser() {
        return defaultInstance.getParserForType();
    }

    public static DeviceStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (temperature != 0) {
            output.writeInt32(1, temperature);
        }
        if (flags != 0) {
            output.writeInt32(2, flags);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; once cached, the value is returned even if a field
        // changes later, so the fields are expected to be final before the size is first asked
        // for.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (temperature != 0) {
            // A field costs one tag byte plus its varint. Temperature 25 takes 1 + 1 = 2 bytes,
            // and flags 300 takes 1 + 2 = 3. A negative value such as -5 is sign-extended to 10
            // bytes, giving 11.
            size += CodedOutputStream.computeInt32Size(1, temperature);
        }
        if (flags != 0) {
            size += CodedOutputStream.computeInt32Size(2, flags);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceStatus();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new DeviceStatusBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DeviceStatus other = (DeviceStatus) arg1;
                // Presence means non-zero, so when merging, a non-zero value in other replaces
                // this one and a zero in other leaves this one as it is.
                temperature = visitor.visitInt(temperature != 0, temperature, other.temperature != 0, other.temperature);
                flags = visitor.visitInt(flags != 0, flags, other.flags != 0, other.flags);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // parseUnknownField keeps fields this message does not know and
                                // returns false on an end-group tag, which also stops reading.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0) and tag 16 is
                            // field 2 (2 << 3 | 0); a field that appears twice keeps the later
                            // value.
                            case 8:
                                temperature = stream.readInt32();
                                break;
                            case 16:
                                flags = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped
                    // in a RuntimeException that carries the partly read message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // The volatile field, checked again under the lock, makes sure the parser is
                // created only once even when several threads ask first at the same time.
                if (parser == null) {
                    synchronized (DeviceStatus.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<DeviceStatus>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
