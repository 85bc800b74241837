/*
 * Wraps a repeated list of UserEntry messages as a protobuf-lite message, and implements
 * UsersConfig. Each entry is written as its own length-delimited field 1. Parsing appends entries
 * one at a time, replacing the shared immutable empty list with a modifiable copy when the first
 * entry arrives. UserListBuilder adds entries the same way, and MAKE_IMMUTABLE freezes the list
 * once a message is built.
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
 * The users of the device (protobuf-lite message): users (1). Sent to set them, and received in
 * ControlMessage.zoneInfo.
 */
public final class UserList extends GeneratedMessageLite<UserList, UserListBuilder> implements UsersConfig {

    public static final int USERS_FIELD_NUMBER = 1;

    public static final UserList defaultInstance;
    private static volatile Parser<UserList> parser;

    static {
        defaultInstance = new UserList();
        defaultInstance.makeImmutable();
    }

    /**
     * Starts as the shared empty list, which cannot be modified. Every writer must copy it with
     * mutableCopyWithCapacity before adding.
     */
    public SirenSettingsMessage<UserEntry> users = SirenSettingsMessage.emptyList();

    public static UserListBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static UserList getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<UserList> parser() {
        return defaultInstance.getParserForType();
    }

    public static UserList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Entries keep their list order on the wire, and an empty list writes nothing at all.
        for (int i = 0; i < users.size(); i++) {
            output.writeMessage(1, users.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. Once cached, the size is reused, so the list must not change
        // after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < users.size(); i++) {
            // Each entry costs a tag, a length prefix and its own size. An entry of 7 bytes adds 1
            // + 1 + 7 = 9.
            size += CodedOutputStream.computeMessageSize(1, users.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserList();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezing the list as well keeps a built message from being changed through
                // users.add.
                users.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new UserListBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                UserList other = (UserList) arg1;
                // The visitor decides the result. When merging, other's entries are appended after
                // this list's entries.
                users = (SirenSettingsMessage<UserEntry>) visitor.visitList(users, other.users);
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
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(tag, stream)) {
                                    done = true;
                                }
                                break;
                            case 10:
                                // The first entry read replaces the immutable list with a copy
                                // sized ten beyond the current count, so later entries are
                                // appended in place.
                                if (!users.isModifiable()) {
                                    users = users.mutableCopyWithCapacity(users.size() + 10);
                                }
                                // Tag 10 is field 1 with wire type 2. Each entry is parsed by
                                // UserEntry's parser with the same extension registry.
                                users.add(stream.readMessage(UserEntry.parser(), registry));
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled list travels with the exception, wrapped because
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
                    synchronized (UserList.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<UserList>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
