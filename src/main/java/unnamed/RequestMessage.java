/*
 * Holds one app-to-device command as a proto3 lite message and implements its wire encoding by
 * hand. writeTo and getSerializedSize emit each field only when it differs from its default.
 * dynamicMethod answers the protobuf-lite runtime's requests for new instances, builders, merging,
 * stream parsing and the shared parser. Callers start from newBuilder(), set fields through
 * RequestMessageBuilder and serialize the built message; parseFrom turns bytes back into one. The
 * three embedded messages stay null until set, and their getters fall back to default instances,
 * so readers never get null.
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
 * A request the app sends to the device (protobuf-lite message), published raw over MQTT or sent
 * as Base64 by SMS. type says which command it is; the other fields carry its values. SmsRequest
 * and UserRequest are smaller messages with the same field numbers, so every request the app sends
 * parses as a RequestMessage.
 *
 * Fields: phoneNumber (1) the user's phone, type (2) one of the TYPE_ codes, sessionId (3),
 * value (4) a number or bit mask, flag (5) on/off, text (6), input (7) an input code
 * (InputChannel number), maxTemperature (8), minTemperature (9), alertConfig (10), config (11)
 * the configuration section a TYPE_ setting command sets (a StatusMessage holding only that section:
 * outputs, securityState, zones24h, sirenSettings, remotes, rfZones, rfDevices or callSettings),
 * users (12) the users list (UserList wire format).
 */
public final class RequestMessage extends GeneratedMessageLite<RequestMessage, RequestMessageBuilder> {

    /** Send the device configuration (reply: category 2, code 2 = the config, MqttCallbackHandler case 1). */
    public static final int TYPE_CONFIG = 1;
    /** Send the live status (reply: status). */
    public static final int TYPE_STATE = 2;
    /** Set the siren settings to the items of the request (none: clear them). */
    public static final int TYPE_SIREN_SETTINGS = 3;
    /** Set the call-on-alarm settings. */
    public static final int TYPE_CALL_SETTINGS = 4;
    /** Set the remotes list. */
    public static final int TYPE_REMOTES = 5;
    /** Set the RF zones list. */
    public static final int TYPE_RF_ZONES = 6;
    /** Set the RF devices list. */
    public static final int TYPE_RF_DEVICES = 7;
    /** Account information of phoneNumber (sent when the account tab opens). */
    public static final int TYPE_ACCOUNT = 8;
    /** Start a firmware update of session sessionId for phoneNumber. */
    public static final int TYPE_FIRMWARE_UPDATE = 9;
    /** Set the users list. */
    public static final int TYPE_USERS = 10;
    /** Set the output rules. */
    public static final int TYPE_OUTPUTS = 12;
    /** Switch the outputs of bit mask value on (flag true) or off. */
    public static final int TYPE_OUTPUT_SWITCH = 13;
    /** Alarm counters: keep the alarm bits set in value, clear the others. */
    public static final int TYPE_ALARM_COUNTERS = 14;
    /** Listen-in: the device calls the user back. */
    public static final int TYPE_LISTEN_IN = 15;
    /** SIM credit enquiry. */
    public static final int TYPE_CREDIT = 16;
    /** Reset the device. */
    public static final int TYPE_RESET = 17;
    /** Set the security mode configuration. */
    public static final int TYPE_MODE_CONFIG = 18;
    /** Register phoneNumber with a new device (reply by SMS with the device's identity). */
    public static final int TYPE_ADD_DEVICE = 19;
    /** Set the temperature alarm range maxTemperature..minTemperature (both 0: alarm off). */
    public static final int TYPE_TEMPERATURE = 20;
    /** Run the USSD code text (empty: send the last USSD result). */
    public static final int TYPE_USSD = 22;
    /** Set the 24-hour zones to bit mask value. */
    public static final int TYPE_ZONES_24H = 23;
    /** Sets the inactive zones (config.inactiveZones; zones). */
    public static final int TYPE_INACTIVE_ZONES = 24;
    /** Send the custom alert texts of alertConfig.input. */
    public static final int TYPE_SMS_ALERT_READ = 25;
    /** Set the custom alert texts of alertConfig. */
    public static final int TYPE_SMS_ALERT_WRITE = 26;
    /** Learn remote number value. */
    public static final int TYPE_ADD_REMOTE = 27;
    /** Learn an RF sensor as zone input; flag: 24-hour zone. */
    public static final int TYPE_RF_ZONE_LEARN = 28;
    /** Report: send status and configuration. */
    public static final int TYPE_REPORT = 29;
    /** Arm (flag true) or disarm the security system. */
    public static final int TYPE_SECURITY = 30;
    /** Sound the siren for value seconds. */
    public static final int TYPE_SIREN = 31;
    /** Pulse the outputs of bit mask value (momentary outputs). */
    public static final int TYPE_OUTPUT_PULSE = 32;
    /** Press button input (1-6) of RF device number value. */
    public static final int TYPE_RF_DEVICE_COMMAND = 33;

    /**
     * These numbers fix the wire tags, each fieldNumber << 3 | wireType; field 1 as a
     * length-delimited string gives 1 << 3 | 2 = 10. The case labels in MERGE_FROM_STREAM are
     * literals, so renumbering a field here without changing them breaks parsing.
     */
    public static final int PHONE_NUMBER_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 2;
    public static final int SESSION_ID_FIELD_NUMBER = 3;
    public static final int VALUE_FIELD_NUMBER = 4;
    public static final int FLAG_FIELD_NUMBER = 5;
    public static final int TEXT_FIELD_NUMBER = 6;
    public static final int INPUT_FIELD_NUMBER = 7;
    public static final int MAX_TEMPERATURE_FIELD_NUMBER = 8;
    public static final int MIN_TEMPERATURE_FIELD_NUMBER = 9;
    public static final int ALERT_CONFIG_FIELD_NUMBER = 10;
    public static final int CONFIG_FIELD_NUMBER = 11;
    public static final int USERS_FIELD_NUMBER = 12;

    /**
     * Immutable prototype made once in the static block below; newBuilder, parser() and parseFrom
     * all start from it, so it must never be changed.
     */
    public static final RequestMessage defaultInstance;
    /**
     * Created lazily in GET_PARSER; it is volatile so the double-checked locking there publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<RequestMessage> parser;

    static {
        defaultInstance = new RequestMessage();
        defaultInstance.makeImmutable();
    }

    /**
     * Strings start empty rather than null, and writeTo, getSerializedSize and VISIT all treat an
     * empty string as unset, so such a string never reaches the wire.
     */
    public String phoneNumber = "";
    public int type;
    public String sessionId = "";
    /**
     * Carried as int64 (writeInt64/readInt64), so a bit mask or count may use all 64 bits; 0 is
     * never written.
     */
    public long value;
    /**
     * Only true is ever written, so a request with flag false parses the same as one that never
     * set it.
     */
    public boolean flag;
    public String text = "";
    public int input;
    /**
     * Written as fixed 32-bit floats only when not equal to 0F; because -0.0f == 0F in Java, a
     * negative zero is dropped too.
     */
    public float maxTemperature;
    public float minTemperature;
    /**
     * null means absent; these three are the only fields whose presence can be told apart from
     * their default, through the has methods.
     */
    public SmsAlertConfig alertConfig;
    public StatusMessage config;
    public UsersConfig users;

    /**
     * Each call returns a new builder over the default instance.
     */
    public static RequestMessageBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static RequestMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<RequestMessage> parser() {
        return defaultInstance.getParserForType();
    }

    public static RequestMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getType() {
        return type;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getValue() {
        return value;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }

    public int getInput() {
        return input;
    }

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    public boolean hasAlertConfig() {
        return alertConfig != null;
    }

    public SmsAlertConfig getAlertConfig() {
        // Falls back to the shared default instance, so callers can read fields without a null
        // check; telling unset from empty needs hasAlertConfig.
        return alertConfig == null ? SmsAlertConfig.defaultInstance : alertConfig;
    }

    public boolean hasConfig() {
        return config != null;
    }

    public StatusMessage getConfig() {
        return config == null ? StatusMessage.defaultInstance : config;
    }

    public boolean hasUsers() {
        return users != null;
    }

    public UsersConfig getUsers() {
        // With no users set it returns UserList's default instance, which must therefore be a
        // UsersConfig; any other stored UsersConfig is returned as it is.
        return users == null ? UserList.defaultInstance : users;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order and only when set, so a request with only type
        // 2 serializes to two bytes: tag 16, then 2.
        if (!phoneNumber.isEmpty()) {
            output.writeString(PHONE_NUMBER_FIELD_NUMBER, phoneNumber);
        }
        if (type != 0) {
            output.writeInt32(TYPE_FIELD_NUMBER, type);
        }
        if (!sessionId.isEmpty()) {
            output.writeString(SESSION_ID_FIELD_NUMBER, sessionId);
        }
        if (value != 0L) {
            output.writeInt64(VALUE_FIELD_NUMBER, value);
        }
        if (flag) {
            output.writeBool(FLAG_FIELD_NUMBER, flag);
        }
        if (!text.isEmpty()) {
            output.writeString(TEXT_FIELD_NUMBER, text);
        }
        if (input != 0) {
            output.writeInt32(INPUT_FIELD_NUMBER, input);
        }
        if (maxTemperature != 0F) {
            output.writeFloat(MAX_TEMPERATURE_FIELD_NUMBER, maxTemperature);
        }
        if (minTemperature != 0F) {
            output.writeFloat(MIN_TEMPERATURE_FIELD_NUMBER, minTemperature);
        }
        if (alertConfig != null) {
            // The getters are reached only after the null check, so here they always return the
            // field itself.
            output.writeMessage(ALERT_CONFIG_FIELD_NUMBER, getAlertConfig());
        }
        if (config != null) {
            output.writeMessage(CONFIG_FIELD_NUMBER, getConfig());
        }
        if (users != null) {
            output.writeMessage(USERS_FIELD_NUMBER, getUsers());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed; after the first call the stored size is reused,
        // including when an enclosing message computes its length prefix.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each size term mirrors the matching writeTo branch; the two methods must keep the same
        // conditions, or the length prefix of an embedded RequestMessage will not match its bytes.
        if (!phoneNumber.isEmpty()) {
            size += CodedOutputStream.computeStringSize(PHONE_NUMBER_FIELD_NUMBER, phoneNumber);
        }
        if (type != 0) {
            size += CodedOutputStream.computeInt32Size(TYPE_FIELD_NUMBER, type);
        }
        if (!sessionId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(SESSION_ID_FIELD_NUMBER, sessionId);
        }
        if (value != 0L) {
            size += CodedOutputStream.computeInt64Size(VALUE_FIELD_NUMBER, value);
        }
        if (flag) {
            size += CodedOutputStream.computeBoolSize(FLAG_FIELD_NUMBER, flag);
        }
        if (!text.isEmpty()) {
            size += CodedOutputStream.computeStringSize(TEXT_FIELD_NUMBER, text);
        }
        if (input != 0) {
            size += CodedOutputStream.computeInt32Size(INPUT_FIELD_NUMBER, input);
        }
        // Each float costs 5 bytes: one tag byte (69 or 77) plus four fixed bytes.
        if (maxTemperature != 0F) {
            size += CodedOutputStream.computeFloatSize(MAX_TEMPERATURE_FIELD_NUMBER, maxTemperature);
        }
        if (minTemperature != 0F) {
            size += CodedOutputStream.computeFloatSize(MIN_TEMPERATURE_FIELD_NUMBER, minTemperature);
        }
        if (alertConfig != null) {
            size += CodedOutputStream.computeMessageSize(ALERT_CONFIG_FIELD_NUMBER, getAlertConfig());
        }
        if (config != null) {
            size += CodedOutputStream.computeMessageSize(CONFIG_FIELD_NUMBER, getConfig());
        }
        if (users != null) {
            size += CodedOutputStream.computeMessageSize(USERS_FIELD_NUMBER, getUsers());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RequestMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RequestMessageBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RequestMessage other = (RequestMessage) arg1;
                // For each scalar, the two presence flags passed to the visitor use the same
                // not-default tests as writeTo, so default values count as missing during a merge
                // or compare.
                phoneNumber = visitor.visitString(!phoneNumber.isEmpty(), phoneNumber,
                        !other.phoneNumber.isEmpty(), other.phoneNumber);
                type = visitor.visitInt(type != 0, type, other.type != 0, other.type);
                sessionId = visitor.visitString(!sessionId.isEmpty(), sessionId,
                        !other.sessionId.isEmpty(), other.sessionId);
                value = visitor.visitLong(value != 0L, value, other.value != 0L, other.value);
                // For a boolean the value itself serves as its presence flag, since only true is
                // ever written.
                flag = visitor.visitBoolean(flag, flag, other.flag, other.flag);
                text = visitor.visitString(!text.isEmpty(), text, !other.text.isEmpty(), other.text);
                input = visitor.visitInt(input != 0, input, other.input != 0, other.input);
                maxTemperature = visitor.visitFloat(maxTemperature != 0F, maxTemperature,
                        other.maxTemperature != 0F, other.maxTemperature);
                minTemperature = visitor.visitFloat(minTemperature != 0F, minTemperature,
                        other.minTemperature != 0F, other.minTemperature);
                // Sub-messages are handed over whole, and the visitor decides whether to merge
                // them or compare them.
                alertConfig = visitor.visitMessage(alertConfig, other.alertConfig);
                config = visitor.visitMessage(config, other.config);
                users = visitor.visitMessage(users, other.users);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream in = (CodedInputStream) arg0;
                // registry is passed on only to the sub-message parsers below.
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which ends the loop; every
                        // other label is the field number shifted left by three, ORed with the
                        // wire type.
                        int tag = in.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // bytes that are not valid UTF-8, and the catch below handles it.
                                phoneNumber = in.readStringRequireUtf8();
                                break;
                            case 16:
                                type = in.readInt32();
                                break;
                            case 26:
                                sessionId = in.readStringRequireUtf8();
                                break;
                            // 32 = 4 << 3 | 0, field 4 as a varint; 40 and 56 are fields 5 and 7
                            // in the same way.
                            case 32:
                                value = in.readInt64();
                                break;
                            case 40:
                                flag = in.readBool();
                                break;
                            case 50:
                                text = in.readStringRequireUtf8();
                                break;
                            case 56:
                                input = in.readInt32();
                                break;
                            // 69 = 8 << 3 | 5, field 8 as a fixed 32-bit value; 77 is field 9 in
                            // the same way.
                            case 69:
                                maxTemperature = in.readFloat();
                                break;
                            case 77:
                                minTemperature = in.readFloat();
                                break;
                            // 82 = 10 << 3 | 2. When the field has already been read earlier in
                            // the same stream, the new occurrence is merged into a builder of the
                            // old one instead of replacing it; two alertConfig chunks that each
                            // set a different field end with both set.
                            case 82: {
                                SmsAlertConfigBuilder sub = alertConfig != null ? alertConfig.toBuilder() : null;
                                alertConfig = in.readMessage(SmsAlertConfig.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom(alertConfig);
                                    alertConfig = sub.buildPartial();
                                }
                                break;
                            }
                            // 90 = 11 << 3 | 2, merged the same way, so a config section split
                            // over two occurrences is combined into one.
                            case 90: {
                                StatusMessageBuilder sub = config != null ? config.toBuilder() : null;
                                config = in.readMessage(StatusMessage.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom(config);
                                    config = sub.buildPartial();
                                }
                                break;
                            }
                            case 98: {
                                // Any users list has the UserList wire format; it is read as one.
                                UserListBuilder sub = users instanceof UserList ? ((UserList) users).toBuilder() : null;
                                // users is declared as UsersConfig but is always stored here as
                                // the UserList just parsed; an earlier value that is not a
                                // UserList is dropped rather than merged.
                                UserList read = in.readMessage(UserList.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom(read);
                                    read = sub.buildPartial();
                                }
                                users = read;
                                break;
                            }
                            default:
                                // Unknown tags are skipped and discarded, unlike RemoteConfig,
                                // which keeps them; re-serializing a parsed request therefore
                                // loses any field this class does not know. skipField returns
                                // false on an end-group tag, which stops the loop.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A parse error leaves as a RuntimeException wrapping the exception, with this
                    // partly filled message attached as the unfinished message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // The unsynchronized read keeps the common path free of locking; the second check
                // inside the lock stops two threads from creating two parsers.
                if (parser == null) {
                    synchronized (RequestMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RequestMessage>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                // Any method kind not handled above is unsupported by this message and throws.
                throw new UnsupportedOperationException();
        }
    }
}
