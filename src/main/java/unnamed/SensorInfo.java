/*
 * Protobuf-lite message with three int32 fields, major, minor and patch, all defaulting to zero.
 * writeTo and getSerializedSize emit only non-zero fields, and the size is cached in
 * memoizedSerializedSize after the first call. dynamicMethod is the single entry the protobuf
 * runtime uses to create instances and builders, merge, parse from a stream and supply the shared
 * parser. Instances change through SensorInfoBuilder, and the static block freezes the shared
 * default instance.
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
 * A firmware version (protobuf-lite message): major (1), minor (2), patch (3).
 */
public final class SensorInfo extends GeneratedMessageLite<SensorInfo, SensorInfoBuilder> {

    public static final int MAJOR_FIELD_NUMBER = 1;
    public static final int MINOR_FIELD_NUMBER = 2;
    public static final int PATCH_FIELD_NUMBER = 3;

    public static final SensorInfo defaultInstance;
    private static volatile Parser<SensorInfo> parser;

    static {
        defaultInstance = new SensorInfo();
        defaultInstance.makeImmutable();
    }

    public int major;
    public int minor;
    public int patch;

    public static SensorInfoBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static SensorInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<SensorInfo> parser() {
        return defaultInstance.getParserForType();
    }

    public static SensorInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero fields are left out, so a default message writes no bytes at all; a negative value
        // goes out as a ten-byte varint.
        if (major != 0) {
            output.writeInt32(1, major);
        }
        if (minor != 0) {
            output.writeInt32(2, minor);
        }
        if (patch != 0) {
            output.writeInt32(3, patch);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 marks a size not yet computed. Example: major 1, minor 0 and patch 5 give
        // 2 + 0 + 2 = 4 bytes, each present small field costing one tag byte and one value byte.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (major != 0) {
            size += CodedOutputStream.computeInt32Size(1, major);
        }
        if (minor != 0) {
            size += CodedOutputStream.computeInt32Size(2, minor);
        }
        if (patch != 0) {
            size += CodedOutputStream.computeInt32Size(3, patch);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SensorInfo();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SensorInfoBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SensorInfo other = (SensorInfo) arg1;
                // A non-zero value counts as set, so under a merge a zero in other leaves this
                // field unchanged.
                major = visitor.visitInt(major != 0, major, other.major != 0, other.major);
                minor = visitor.visitInt(minor != 0, minor, other.minor != 0, other.minor);
                patch = visitor.visitInt(patch != 0, patch, other.patch != 0, other.patch);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number times 8 plus the wire type. Here 8, 16 and 24
                        // are fields 1, 2 and 3 as varints, and 0 means the end of input.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // parseUnknownField keeps an unrecognised field and returns false
                                // only for an end-group tag, which stops the loop.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 8:
                                major = stream.readInt32();
                                break;
                            case 16:
                                minor = stream.readInt32();
                                break;
                            case 24:
                                patch = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors are rethrown unchecked, with the partly filled message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile field creates one parser shared by all
                // threads.
                if (parser == null) {
                    synchronized (SensorInfo.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<SensorInfo>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
