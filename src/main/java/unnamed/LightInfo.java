/*
 * Carries firmware upgrade progress as a protobuf-lite message with one int32 field. writeTo and
 * getSerializedSize omit the field when it is 0, so zero progress serializes to no bytes and reads
 * back as 0. The lite runtime sends instance creation, merging and stream parsing through
 * dynamicMethod, and parseFrom is the entry point for raw bytes.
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
 * Firmware upgrade progress (protobuf-lite message): progress (1) in percent.
 */
public final class LightInfo extends GeneratedMessageLite<LightInfo, LightInfoBuilder> {

    public static final int PROGRESS_FIELD_NUMBER = 1;

    public static final LightInfo defaultInstance;
    /**
     * The parser is built lazily under double-checked locking, and volatile publishes it to other
     * threads.
     */
    private static volatile Parser<LightInfo> parser;

    static {
        defaultInstance = new LightInfo();
        // The default instance is frozen because it is shared by every reader.
        defaultInstance.makeImmutable();
    }

    /**
     * The value is written as a varint, so a negative value takes ten bytes.
     */
    public int progress;

    public static LightInfoBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static LightInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<LightInfo> parser() {
        return defaultInstance.getParserForType();
    }

    public static LightInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (progress != 0) {
            // Progress 0 is the default and is never written; progress 50 takes two bytes, tag 8
            // followed by 50.
            output.writeInt32(1, progress);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means not yet computed. Progress 50 gives a size of 2, while progress -1
        // gives 11, since a negative int32 is sign-extended to a ten-byte varint.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (progress != 0) {
            size += CodedOutputStream.computeInt32Size(1, progress);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LightInfo();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new LightInfoBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LightInfo other = (LightInfo) arg1;
                // The visitor learns, for each side, whether progress is set (non-zero), and its
                // result replaces progress here.
                progress = visitor.visitInt(progress != 0, progress, other.progress != 0, other.progress);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = stream.readTag();
                        switch (tag) {
                            // Tag 0 marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            // Java matches case labels by value, so default sitting before case 8
                            // does not catch tag 8.
                            default:
                                // Any other tag goes to parseUnknownField, and a false return (an
                                // end-group tag) stops the loop.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 8:
                                // Tag 8 is field 1 with wire type 0 (varint), computed as 1 << 3 |
                                // 0.
                                progress = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so errors leave wrapped in a
                    // RuntimeException that carries this partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (LightInfo.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<LightInfo>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // This line is reached for any MethodToInvoke value that the switch does not return for.
        throw new UnsupportedOperationException();
    }
}
