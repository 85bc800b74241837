package unnamed;

import com.google.protobuf.MessageLite;

/**
 * A users list message as the request factory takes it (MessageFactory.buildConfigRequest):
 * UserList of the users screen, or ShortcutConfig of the service screen (its empty list wipes the
 * users). Both carry their entries as repeated field 1 with the same entry field numbers.
 */
public interface UsersConfig extends MessageLite {
}
