/*
 * Builds UserRequest values, copying the message before each write so a request that was already
 * built is never changed.
 */
package unnamed;

/**
 * Builder of UserRequest.
 */
public final class UserRequestBuilder extends MessageBuilder<UserRequest, UserRequestBuilder> {

    UserRequestBuilder() {
        super(UserRequest.defaultInstance);
    }

    public UserRequestBuilder setPhoneNumber(String value) {
        // Null is refused here because writeTo and getSerializedSize call isEmpty on phoneNumber.
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.phoneNumber = value;
        return this;
    }

    public UserRequestBuilder setCommand(int value) {
        copyOnWrite();
        instance.command = value;
        return this;
    }
}
