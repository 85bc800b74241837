/*
 * Builds UserList values and implements UsersSource. addUser copies an already built message
 * before changing it, then makes the users list modifiable and appends the entry.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of UserList. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class UserListBuilder extends GeneratedMessageLite.Builder<UserList, UserListBuilder>
        implements UsersSource {

    public UserList message;

    public UserListBuilder() {
        super(UserList.defaultInstance);
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // message must follow instance, which super.copyOnWrite may have replaced.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    public UserListBuilder addUser(UserEntry value) {
        copyOnWrite();
        // The list can still be the shared immutable empty list, for example on the first addUser.
        // In that case it is replaced by a modifiable copy before add.
        if (!message.users.isModifiable()) {
            message.users = message.users.mutableCopyWithCapacity(message.users.size() + 10);
        }
        message.users.add(value);
        return this;
    }
}
