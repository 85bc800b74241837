/*
 * Holds one device packet as a protobuf-lite message and converts it to and from the wire format.
 * parseFrom passes the bytes to GeneratedMessageLite, which makes a fresh instance and calls
 * dynamicMethod with MERGE_FROM_STREAM to fill the fields tag by tag. writeTo and
 * getSerializedSize walk the same fields in field-number order, one to emit them and one to
 * measure them. Zero ints, empty strings and null sub-messages count as absent and are skipped on
 * output. The getters turn absent sub-messages into each type's shared default instance, so
 * callers never receive null.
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
 * A packet the device sends (protobuf-lite message). category (1) says what the packet is:
 * 2 a reply to a command or a config section, 4 a firmware upgrade result, 5 upgrade progress,
 * 7 a learn (remote / RF zone) result; deviceType (2) the reply kind shown in a popup; code (3) the
 * config section or result code; reason (4) the learn result; senderPhone (5) the phone number
 * that sent the command; ussdText (6) a USSD reply; status (7) the device state and config
 * (StatusMessage, read as getStatus() and getConfig()); sensorInfo (8) the firmware version;
 * error (9) custom SMS texts; zoneInfo (10) the user list; light (11) upgrade progress;
 * deviceInfo (12) the identity of a device being registered.
 */
public final class ControlMessage extends GeneratedMessageLite<ControlMessage, ControlMessageBuilder> {

    /**
     * Wire tags are the field number times 8 plus the wire type. For example, field 1 as a varint
     * gives 8, and field 5 as a length-delimited string gives 5*8+2 = 42, which matches the cases
     * in MERGE_FROM_STREAM.
     */
    public static final int CATEGORY_FIELD_NUMBER = 1;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 2;
    public static final int CODE_FIELD_NUMBER = 3;
    public static final int REASON_FIELD_NUMBER = 4;
    public static final int SENDER_PHONE_FIELD_NUMBER = 5;
    public static final int USSD_TEXT_FIELD_NUMBER = 6;
    public static final int STATUS_FIELD_NUMBER = 7;
    public static final int SENSOR_INFO_FIELD_NUMBER = 8;
    public static final int ERROR_FIELD_NUMBER = 9;
    public static final int ZONE_INFO_FIELD_NUMBER = 10;
    public static final int LIGHT_FIELD_NUMBER = 11;
    public static final int DEVICE_INFO_FIELD_NUMBER = 12;

    /**
     * A shared, frozen empty message that builders and the parser start from, and that getters
     * return in place of an absent sub-message.
     */
    public static final ControlMessage defaultInstance;
    /**
     * Created lazily with double-checked locking in GET_PARSER; volatile ensures another thread
     * never sees a partly built parser.
     */
    private static volatile Parser<ControlMessage> parser;

    static {
        // Built in the static initializer, so it exists before newBuilder, parser or parseFrom can
        // use it.
        defaultInstance = new ControlMessage();
        defaultInstance.makeImmutable();
    }

    /**
     * Proto3 scalars: 0 means unset and is never written, so a category of 0 cannot be told apart
     * from a missing category.
     */
    public int category;
    public int deviceType;
    public int code;
    public int reason;
    /**
     * Strings start as "" rather than null because writeTo, getSerializedSize and VISIT call
     * isEmpty on them; a null here would throw NullPointerException.
     */
    public String senderPhone = "";
    public String ussdText = "";
    /**
     * Sub-messages stay null until their tag is read; hasStatus is the only presence check
     * offered.
     */
    public StatusMessage status;
    public SensorInfo sensorInfo;
    public ErrorInfo error;
    public UserList zoneInfo;
    public LightInfo light;
    public DeviceInfo deviceInfo;

    public int getCategory() {
        return category;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getCode() {
        return code;
    }

    public int getReason() {
        return reason;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getUssdText() {
        return ussdText;
    }

    public boolean hasStatus() {
        return status != null;
    }

    /**
     * When status is absent this returns the shared empty StatusMessage, so chained reads yield
     * defaults instead of throwing.
     */
    public StatusMessage getStatus() {
        return status == null ? StatusMessage.defaultInstance : status;
    }

    /** The same field as {@link #getStatus()}: the device sends its config and its live state in one message. */
    public StatusMessage getConfig() {
        return status == null ? StatusMessage.defaultInstance : status;
    }

    public SensorInfo getSensorInfo() {
        return sensorInfo == null ? SensorInfo.defaultInstance : sensorInfo;
    }

    public ErrorInfo getError() {
        return error == null ? ErrorInfo.defaultInstance : error;
    }

    public UserList getZoneInfo() {
        return zoneInfo == null ? UserList.defaultInstance : zoneInfo;
    }

    public LightInfo getLight() {
        return light == null ? LightInfo.defaultInstance : light;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo == null ? DeviceInfo.defaultInstance : deviceInfo;
    }

    /**
     * The builder starts from the empty default instance, whose own fields are not changed.
     */
    public static ControlMessageBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static ControlMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ControlMessage> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Malformed bytes surface as InvalidProtocolBufferException.
     */
    public static ControlMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each scalar is written only when it differs from its default. For example, a message
        // with only category 2 encodes as two bytes: tag 8, then 2.
        if (category != 0) {
            output.writeInt32(1, category);
        }
        if (deviceType != 0) {
            output.writeInt32(2, deviceType);
        }
        if (code != 0) {
            output.writeInt32(3, code);
        }
        if (reason != 0) {
            output.writeInt32(4, reason);
        }
        if (!senderPhone.isEmpty()) {
            output.writeString(5, senderPhone);
        }
        if (!ussdText.isEmpty()) {
            output.writeString(6, ussdText);
        }
        // A sub-message is written whenever it is non-null, even if empty. An empty status still
        // costs two bytes: tag 58 and a zero length.
        if (status != null) {
            output.writeMessage(7, status);
        }
        if (sensorInfo != null) {
            output.writeMessage(8, sensorInfo);
        }
        if (error != null) {
            output.writeMessage(9, error);
        }
        if (zoneInfo != null) {
            output.writeMessage(10, zoneInfo);
        }
        if (light != null) {
            output.writeMessage(11, light);
        }
        if (deviceInfo != null) {
            output.writeMessage(12, deviceInfo);
        }
    }

    @Override
    public int getSerializedSize() {
        // A cached value of -1 means the size has not been computed yet. Once stored, the size is
        // reused, so fields must not change after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (category != 0) {
            // The computed size covers the tag and the value. Category 2 adds 1 + 1 = 2 bytes,
            // matching writeTo; a negative int32 takes a ten-byte sign-extended varint.
            size += CodedOutputStream.computeInt32Size(1, category);
        }
        if (deviceType != 0) {
            size += CodedOutputStream.computeInt32Size(2, deviceType);
        }
        if (code != 0) {
            size += CodedOutputStream.computeInt32Size(3, code);
        }
        if (reason != 0) {
            size += CodedOutputStream.computeInt32Size(4, reason);
        }
        if (!senderPhone.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, senderPhone);
        }
        if (!ussdText.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, ussdText);
        }
        if (status != null) {
            size += CodedOutputStream.computeMessageSize(7, status);
        }
        if (sensorInfo != null) {
            size += CodedOutputStream.computeMessageSize(8, sensorInfo);
        }
        if (error != null) {
            size += CodedOutputStream.computeMessageSize(9, error);
        }
        if (zoneInfo != null) {
            size += CodedOutputStream.computeMessageSize(10, zoneInfo);
        }
        if (light != null) {
            size += CodedOutputStream.computeMessageSize(11, light);
        }
        if (deviceInfo != null) {
            size += CodedOutputStream.computeMessageSize(12, deviceInfo);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // GeneratedMessageLite calls this single entry point to create instances, merge, parse and
        // look up the parser.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ControlMessage();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // There are no repeated or map fields to freeze, so makeImmutable needs no work
                // here.
                return null;
            case NEW_BUILDER:
                return new ControlMessageBuilder();
            case VISIT: {
                // The visitor picks each field's result from the two presence flags and values;
                // sub-messages are passed whole, so the visitor can combine them.
                Visitor visitor = (Visitor) arg0;
                ControlMessage other = (ControlMessage) arg1;
                category = visitor.visitInt(category != 0, category, other.category != 0, other.category);
                deviceType = visitor.visitInt(deviceType != 0, deviceType, other.deviceType != 0, other.deviceType);
                code = visitor.visitInt(code != 0, code, other.code != 0, other.code);
                reason = visitor.visitInt(reason != 0, reason, other.reason != 0, other.reason);
                senderPhone = visitor.visitString(!senderPhone.isEmpty(), senderPhone, !other.senderPhone.isEmpty(), other.senderPhone);
                ussdText = visitor.visitString(!ussdText.isEmpty(), ussdText, !other.ussdText.isEmpty(), other.ussdText);
                status = visitor.visitMessage(status, other.status);
                sensorInfo = visitor.visitMessage(sensorInfo, other.sensorInfo);
                error = visitor.visitMessage(error, other.error);
                zoneInfo = visitor.visitMessage(zoneInfo, other.zoneInfo);
                light = visitor.visitMessage(light, other.light);
                deviceInfo = visitor.visitMessage(deviceInfo, other.deviceInfo);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // Reads tags until end of input (tag 0) or until parseUnknownField returns
                    // false. Tags not listed below are handed to parseUnknownField, not rejected.
                    while (!done) {
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            // If a scalar field appears more than once in the stream, its last
                            // value wins.
                            case 8:
                                category = stream.readInt32();
                                break;
                            case 16:
                                deviceType = stream.readInt32();
                                break;
                            case 24:
                                code = stream.readInt32();
                                break;
                            case 32:
                                reason = stream.readInt32();
                                break;
                            case 42:
                                // readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException instead of replacing characters.
                                senderPhone = stream.readStringRequireUtf8();
                                break;
                            case 50:
                                ussdText = stream.readStringRequireUtf8();
                                break;
                            case 58: {
                                // If status was already read, the later occurrence is merged into
                                // the earlier one rather than replacing it, as protobuf requires
                                // for singular message fields. Tags 66 to 98 repeat this pattern
                                // for their own fields.
                                StatusMessageBuilder subBuilder = status != null ? status.toBuilder() : null;
                                status = stream.readMessage(StatusMessage.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(status);
                                    status = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 66: {
                                SensorInfoBuilder subBuilder = sensorInfo != null ? sensorInfo.toBuilder() : null;
                                sensorInfo = stream.readMessage(SensorInfo.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(sensorInfo);
                                    sensorInfo = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 74: {
                                ErrorInfoBuilder subBuilder = error != null ? error.toBuilder() : null;
                                error = stream.readMessage(ErrorInfo.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(error);
                                    error = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 82: {
                                UserListBuilder subBuilder = zoneInfo != null ? zoneInfo.toBuilder() : null;
                                zoneInfo = stream.readMessage(UserList.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(zoneInfo);
                                    zoneInfo = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 90: {
                                LightInfoBuilder subBuilder = light != null ? light.toBuilder() : null;
                                light = stream.readMessage(LightInfo.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(light);
                                    light = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 98: {
                                DeviceInfoBuilder subBuilder = deviceInfo != null ? deviceInfo.toBuilder() : null;
                                deviceInfo = stream.readMessage(DeviceInfo.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(deviceInfo);
                                    deviceInfo = subBuilder.buildPartial();
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the error is wrapped in a
                    // RuntimeException, with the partly filled message attached to it.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are first turned into InvalidProtocolBufferException, so
                    // the wrapped cause is always of that one type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ControlMessage.class) {
                        if (parser == null) {
                            // One parser instance is shared by every parse; it builds on
                            // defaultInstance.
                            parser = new DefaultInstanceBasedParser<ControlMessage>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        // Any MethodToInvoke value without a case above ends here, so the request fails with an
        // exception instead of returning null.
        throw new UnsupportedOperationException();
    }
}
