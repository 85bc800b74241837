/*
 * Protobuf-lite message holding a device's imei, phone and plan. writeTo and getSerializedSize
 * both skip fields at their proto3 defaults, the empty string and 0, so an all-default message
 * takes zero bytes. The size is cached after the first computation. dynamicMethod is the single
 * entry point the lite runtime calls to create instances and builders, merge, parse from a stream
 * and get the lazily created shared parser.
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
 * The identity of a device (protobuf-lite message): imei (1), phone (2) its SIM number, plan (3).
 */
public final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfoBuilder> {

    public static final int IMEI_FIELD_NUMBER = 1;
    public static final int PHONE_FIELD_NUMBER = 2;
    public static final int PLAN_FIELD_NUMBER = 3;

    /**
     * Shared immutable empty message; builders and parsing start from it.
     */
    public static final DeviceInfo defaultInstance;
    private static volatile Parser<DeviceInfo> parser;

    static {
        defaultInstance = new DeviceInfo();
        defaultInstance.makeImmutable();
    }

    /**
     * The empty string and 0 are the proto3 defaults: they are never written, and fields the
     * sender left out read back as these values.
     */
    public String imei = "";
    public String phone = "";
    public int plan;

    public static DeviceInfoBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static DeviceInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<DeviceInfo> parser() {
        return defaultInstance.getParserForType();
    }

    public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!imei.isEmpty()) {
            output.writeString(1, imei);
        }
        if (!phone.isEmpty()) {
            output.writeString(2, phone);
        }
        if (plan != 0) {
            output.writeInt32(3, plan);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed; any other value is the cached byte count.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!imei.isEmpty()) {
            // Example: an imei of "123" costs one tag byte, one length byte and three data bytes,
            // 5 in all; a plan of 1 adds one tag byte and a one-byte varint, 2.
            size += CodedOutputStream.computeStringSize(1, imei);
        }
        if (!phone.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, phone);
        }
        if (plan != 0) {
            size += CodedOutputStream.computeInt32Size(3, plan);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceInfo();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new DeviceInfoBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DeviceInfo other = (DeviceInfo) arg1;
                // Each field counts as present only when it differs from its default, since proto3
                // scalars carry no separate has-flag.
                imei = visitor.visitString(!imei.isEmpty(), imei, !other.imei.isEmpty(), other.imei);
                phone = visitor.visitString(!phone.isEmpty(), phone, !other.phone.isEmpty(), other.phone);
                plan = visitor.visitInt(plan != 0, plan, other.plan != 0, other.plan);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number shifted left three bits plus the wire type.
                        // So 10 is field 1 and 18 is field 2, both length-delimited, and 24 is
                        // field 3 as a varint.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                // Tag 0 marks the end of the input.
                                done = true;
                                break;
                            default:
                                // Unrecognised tags are kept as unknown fields; a false return, as
                                // for an end-group tag, stops the loop.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 10:
                                // Bytes that are not valid UTF-8 fail the parse.
                                imei = stream.readStringRequireUtf8();
                                break;
                            case 18:
                                phone = stream.readStringRequireUtf8();
                                break;
                            case 24:
                                plan = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse failures escape as RuntimeException carrying the partly filled
                    // message; plain IO errors are first wrapped as
                    // InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked lazy creation: the volatile field and the lock on the class
                // ensure only one parser is built even if threads race here.
                if (parser == null) {
                    synchronized (DeviceInfo.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<DeviceInfo>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // Any method kind not handled above is refused.
        throw new UnsupportedOperationException();
    }
}
