/*
 * Holds one device user as a protobuf-lite message with a UTF-8 string and four boolean rights,
 * encoded by hand in writeTo and sized in getSerializedSize. UserList carries these entries as its
 * repeated field 1, and UserEntryBuilder fills them after copying the frozen default instance on
 * its first write. An empty name and false flags are never written, so a user with no rights
 * serializes as the name alone. dynamicMethod answers the protobuf runtime's requests to create,
 * freeze, merge and parse instances.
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
 * A user of the device (protobuf-lite message): name (1) the phone number; admin (2), sms (3),
 * call (4), report (5) the user's rights.
 */
public final class UserEntry extends GeneratedMessageLite<UserEntry, UserEntryBuilder> {

    public static final int NAME_FIELD_NUMBER = 1;
    public static final int ADMIN_FIELD_NUMBER = 2;
    public static final int SMS_FIELD_NUMBER = 3;
    public static final int CALL_FIELD_NUMBER = 4;
    public static final int REPORT_FIELD_NUMBER = 5;

    public static final UserEntry defaultInstance;
    /**
     * GET_PARSER builds this once under double-checked locking, and volatile publishes it to other
     * threads.
     */
    private static volatile Parser<UserEntry> parser;

    static {
        defaultInstance = new UserEntry();
        defaultInstance.makeImmutable();
    }

    /**
     * Starts as the empty string and must never be null, because writeTo and getSerializedSize
     * call isEmpty on it.
     */
    public String name = "";
    public boolean admin;
    public boolean sms;
    public boolean call;
    public boolean report;

    public static UserEntryBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static UserEntry getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<UserEntry> parser() {
        return defaultInstance.getParserForType();
    }

    public static UserEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only true flags are written. A bool takes one tag byte and one value byte, so admin
        // alone adds 2 bytes.
        if (!name.isEmpty()) {
            output.writeString(1, name);
        }
        if (admin) {
            output.writeBool(2, admin);
        }
        if (sms) {
            output.writeBool(3, sms);
        }
        if (call) {
            output.writeBool(4, call);
        }
        if (report) {
            output.writeBool(5, report);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed. From then on the cached value is returned, so the
        // fields must stay unchanged after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!name.isEmpty()) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. A 10-digit
            // name costs 1 + 1 + 10 = 12 bytes.
            size += CodedOutputStream.computeStringSize(1, name);
        }
        if (admin) {
            size += CodedOutputStream.computeBoolSize(2, admin);
        }
        if (sms) {
            size += CodedOutputStream.computeBoolSize(3, sms);
        }
        if (call) {
            size += CodedOutputStream.computeBoolSize(4, call);
        }
        if (report) {
            size += CodedOutputStream.computeBoolSize(5, report);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserEntry();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new UserEntryBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                UserEntry other = (UserEntry) arg1;
                name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                // Each flag's value also serves as its presence flag. So a merge can turn a right
                // on, but a false in other never clears one.
                admin = visitor.visitBoolean(admin, admin, other.admin, other.admin);
                sms = visitor.visitBoolean(sms, sms, other.sms, other.sms);
                call = visitor.visitBoolean(call, call, other.call, other.call);
                report = visitor.visitBoolean(report, report, other.report, other.report);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number times 8 plus the wire type. 10 is field 1
                        // as length-delimited, 16 to 40 are fields 2 to 5 as varints, and 0 ends
                        // the input.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unrecognised fields are stored as unknown fields. A false
                                // return, for an end-group tag, stops the loop.
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 10:
                                // Invalid UTF-8 raises InvalidProtocolBufferException, which the
                                // catch below handles.
                                name = stream.readStringRequireUtf8();
                                break;
                            case 16:
                                admin = stream.readBool();
                                break;
                            case 24:
                                sms = stream.readBool();
                                break;
                            case 32:
                                call = stream.readBool();
                                break;
                            case 40:
                                report = stream.readBool();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly read entry travels with the exception. Wrapping is needed because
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
                    synchronized (UserEntry.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<UserEntry>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
