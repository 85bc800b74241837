/*
 * Carries a phone number and a command code as a two-field protobuf-lite message, encoding and
 * sizing itself through the field-number constants. UserRequestBuilder sets the fields after
 * copying the frozen default. An empty phone and a command of 0 are left off the wire and read
 * back as those same defaults. dynamicMethod serves the protobuf runtime's create, freeze, merge
 * and parse requests. Unknown fields met while parsing are skipped rather than kept.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A plain user command (protobuf-lite message), same field numbers as RequestMessage:
 * phoneNumber (1) the user's phone, command (2) a RequestMessage.TYPE_ code (the main screen sends
 * 22 on connect: the last USSD result).
 */
public final class UserRequest extends GeneratedMessageLite<UserRequest, UserRequestBuilder> {

    public static final int PHONE_NUMBER_FIELD_NUMBER = 1;
    public static final int COMMAND_FIELD_NUMBER = 2;

    public static final UserRequest defaultInstance;
    /**
     * GET_PARSER creates this lazily under double-checked locking, and volatile publishes it to
     * other threads.
     */
    private static volatile Parser<UserRequest> parser;

    static {
        defaultInstance = new UserRequest();
        defaultInstance.makeImmutable();
    }

    /**
     * Never null in practice: writeTo and getSerializedSize call isEmpty on it, and the builder
     * refuses null.
     */
    public String phoneNumber = "";
    public int command;

    public static UserRequestBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static UserRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<UserRequest> parser() {
        return defaultInstance.getParserForType();
    }

    public static UserRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getCommand() {
        return command;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!phoneNumber.isEmpty()) {
            output.writeString(PHONE_NUMBER_FIELD_NUMBER, phoneNumber);
        }
        // A command of 0 is not written. Command 22, for example, takes one tag byte and one value
        // byte.
        if (command != 0) {
            output.writeInt32(COMMAND_FIELD_NUMBER, command);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. After the first call the cached size is returned, so the
        // fields must stay unchanged.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!phoneNumber.isEmpty()) {
            size += CodedOutputStream.computeStringSize(PHONE_NUMBER_FIELD_NUMBER, phoneNumber);
        }
        if (command != 0) {
            // For example, an 11-digit phone and command 22 give (1 + 1 + 11) + (1 + 1) = 15
            // bytes.
            size += CodedOutputStream.computeInt32Size(COMMAND_FIELD_NUMBER, command);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserRequest();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new UserRequestBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                UserRequest other = (UserRequest) arg1;
                phoneNumber = visitor.visitString(!phoneNumber.isEmpty(), phoneNumber,
                        !other.phoneNumber.isEmpty(), other.phoneNumber);
                // A merge takes other's value for any field that is non-empty or non-zero there,
                // and keeps this one otherwise.
                command = visitor.visitInt(command != 0, command, other.command != 0, other.command);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream in = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number times 8 plus the wire type. 10 is field 1
                        // as a length-delimited string, 16 is field 2 as a varint, and 0 ends the
                        // input.
                        int tag = in.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                phoneNumber = in.readStringRequireUtf8();
                                break;
                            case 16:
                                command = in.readInt32();
                                break;
                            default:
                                // Unknown fields are discarded, not stored. A false return, for an
                                // end-group tag, stops the loop.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly read request travels with the exception, wrapped because
                    // dynamicMethod declares no checked exceptions.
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
                    synchronized (UserRequest.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<UserRequest>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                // Any other request from the runtime is unsupported.
                throw new UnsupportedOperationException();
        }
    }
}
