/*
 * Builds UserEntry values. Each setter first calls copyOnWrite, so a message already returned by
 * build() is never changed, and then writes its field straight into message.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of UserEntry. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class UserEntryBuilder extends GeneratedMessageLite.Builder<UserEntry, UserEntryBuilder> {

    public UserEntry message;

    public UserEntryBuilder() {
        super(UserEntry.defaultInstance);
        // message mirrors the inherited instance and must be reassigned whenever instance is
        // replaced.
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // super.copyOnWrite may swap instance for a fresh copy. Without this line, message would
        // keep pointing at the built one.
        message = instance;
    }

    public void prepare() {
        copyOnWrite();
    }

    /**
     * value must not be null, because writeTo and getSerializedSize later call isEmpty on name.
     */
    public UserEntryBuilder setName(String value) {
        copyOnWrite();
        message.name = value;
        return this;
    }

    public UserEntryBuilder setAdmin(boolean value) {
        copyOnWrite();
        message.admin = value;
        return this;
    }

    public UserEntryBuilder setSms(boolean value) {
        copyOnWrite();
        message.sms = value;
        return this;
    }

    public UserEntryBuilder setCall(boolean value) {
        copyOnWrite();
        message.call = value;
        return this;
    }

    public UserEntryBuilder setReport(boolean value) {
        copyOnWrite();
        message.report = value;
        return this;
    }
}
