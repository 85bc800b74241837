/*
 * Lets callers build a users-list message without knowing which builder they hold.
 */
package unnamed;

import com.google.protobuf.MessageLite;

/**
 * A builder of a users list (UserListBuilder, ShortcutConfigBuilder); build() gives the UsersConfig.
 */
public interface UsersSource {

    MessageLite build();
}
