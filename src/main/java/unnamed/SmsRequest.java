/*
 * Plays two roles. As a protobuf-lite message it serialises four fields, skipping defaults, and
 * parses them back by wire tag, with the nested SmsAlertConfig under field 10. As a ValueConsumer
 * it builds an alert config from the screen and forwards the check result. Message instances come
 * from the default constructor, so their activity is null and accept is meant only for consumer
 * instances. The shared immutable defaultInstance seeds builders, parsing and the lazily created
 * parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;

import java.io.IOException;

/**
 * A user request with session and alert texts (protobuf-lite message), same field numbers as
 * RequestMessage: phoneNumber (1), type (2, a RequestMessage.TYPE_ code: 8 account, 9 firmware
 * update, 25/26 read/set custom alert texts), sessionId (3), config (10).
 *
 * Created with (CustomSmsAlertActivity, index) it is instead the consumer of the custom-SMS
 * screen's internet check: on true it sends the selected input's alert text to the device.
 */
public final class SmsRequest extends GeneratedMessageLite<SmsRequest, SmsAlertBuilder> implements ValueConsumer {

    public static final int PHONE_NUMBER_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 2;
    public static final int SESSION_ID_FIELD_NUMBER = 3;
    public static final int CONFIG_FIELD_NUMBER = 10;

    public static final SmsRequest defaultInstance;
    /**
     * Volatile so the double-checked creation in GET_PARSER is seen fully built by every thread.
     */
    private static volatile Parser<SmsRequest> parser;

    static {
        defaultInstance = new SmsRequest();
        defaultInstance.makeImmutable();
    }

    public String phoneNumber = "";
    public int type;
    public String sessionId = "";
    /**
     * Null means config is unset; getConfig then returns SmsAlertConfig.defaultInstance, so
     * readers never get null.
     */
    public SmsAlertConfig config;

    /** Consumer role: the screen and the pressed input button. */
    public final CustomSmsAlertActivity activity;
    public final int index;

    public SmsRequest() {
        this.activity = null;
        // Message instances carry no screen; accept needs the two-argument constructor.
        this.index = 0;
    }

    public SmsRequest(CustomSmsAlertActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object obj) {
        // The pressed button's input and its name (the alert text, renamed by a long press) go to
        // the device as that input's alert text: ActionDispatcher kind 1 publishes them.
        CustomSmsAlertActivity screen = this.activity;
        // Only input and primaryMessage are set, so secondaryMessage stays empty and is left out
        // when the config is written.
        SmsAlertConfigBuilder alert = SmsAlertConfig.newBuilder();
        // deviceHolder must not be null, because setInput reads its number immediately.
        alert.setInput(screen.deviceHolder);
        alert.setPrimaryMessage(screen.selectedText);
        // The check result is forwarded as received; nothing here tests it, so the config is built
        // even on false.
        new ActionDispatcher(screen, screen.messageFactory, alert.build(), 1).accept(obj);
    }

    public static SmsAlertBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static SmsRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<SmsRequest> parser() {
        return defaultInstance.getParserForType();
    }

    public static SmsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public byte[] toBytes() {
        return toByteArray();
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

    public SmsAlertConfig getConfig() {
        return config == null ? SmsAlertConfig.defaultInstance : config;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, and only when they differ from their defaults.
        if (!phoneNumber.isEmpty()) {
            output.writeString(PHONE_NUMBER_FIELD_NUMBER, phoneNumber);
        }
        if (type != 0) {
            output.writeInt32(TYPE_FIELD_NUMBER, type);
        }
        if (!sessionId.isEmpty()) {
            output.writeString(SESSION_ID_FIELD_NUMBER, sessionId);
        }
        // Whether config is present is decided by the field, not by getConfig, so an unset config
        // writes nothing.
        if (config != null) {
            output.writeMessage(CONFIG_FIELD_NUMBER, getConfig());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the cache is never cleared here, so fields must stay
        // unchanged after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!phoneNumber.isEmpty()) {
            size += CodedOutputStream.computeStringSize(PHONE_NUMBER_FIELD_NUMBER, phoneNumber);
        }
        if (type != 0) {
            size += CodedOutputStream.computeInt32Size(TYPE_FIELD_NUMBER, type);
        }
        if (!sessionId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(SESSION_ID_FIELD_NUMBER, sessionId);
        }
        // For example a config holding only input 5 has a 2-byte body, so field 10 costs one tag
        // byte, one length byte and those 2, four bytes in all.
        if (config != null) {
            size += CodedOutputStream.computeMessageSize(CONFIG_FIELD_NUMBER, getConfig());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SmsRequest();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SmsAlertBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SmsRequest other = (SmsRequest) arg1;
                phoneNumber = visitor.visitString(!phoneNumber.isEmpty(), phoneNumber,
                        !other.phoneNumber.isEmpty(), other.phoneNumber);
                type = visitor.visitInt(type != 0, type, other.type != 0, other.type);
                sessionId = visitor.visitString(!sessionId.isEmpty(), sessionId,
                        !other.sessionId.isEmpty(), other.sessionId);
                // Config is handed to the visitor as is, null included, unlike the scalars, which
                // pass presence flags.
                config = visitor.visitMessage(config, other.config);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream in = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tags combine field number and wire type: 10 is field 1 as a string, 16
                        // is field 2 as a varint, 26 is field 3 as a string, and 82 is field 10 as
                        // a nested message, since 10 shifted left by three plus 2 is 82.
                        int tag = in.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                phoneNumber = in.readStringRequireUtf8();
                                break;
                            case 16:
                                type = in.readInt32();
                                break;
                            case 26:
                                sessionId = in.readStringRequireUtf8();
                                break;
                            case 82: {
                                // When config is already set, the newly read config is merged into
                                // a builder of the old one, so repeated occurrences of field 10
                                // combine instead of the last one replacing the rest.
                                SmsAlertConfigBuilder sub = config != null ? config.toBuilder() : null;
                                config = in.readMessage(SmsAlertConfig.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom(config);
                                    config = sub.buildPartial();
                                }
                                break;
                            }
                            default:
                                // Unknown fields are skipped and dropped; false from skipField, on
                                // an end-group tag, stops the loop.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Checked parse errors are wrapped because dynamicMethod cannot throw them;
                    // the partly read message goes along with the error.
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
                    synchronized (SmsRequest.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<SmsRequest>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
