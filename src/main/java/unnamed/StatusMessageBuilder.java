/*
 * A fluent builder for StatusMessage. Each setter or adder first calls copyOnWrite and then writes
 * one field of message directly, so later calls never change a message that build() has already
 * returned. An adder that finds a frozen repeated list copies it into a mutable one with ten spare
 * slots before adding. Callers may also call prepare() and then write the public fields of message
 * themselves.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of StatusMessage. {@link #message} is the instance being built: after {@link #prepare()} (copy on
 * write) it may be changed in place, and build() hands it out.
 */
public final class StatusMessageBuilder extends GeneratedMessageLite.Builder<StatusMessage, StatusMessageBuilder> {

    /**
     * Mirrors the library's instance field and must be refreshed after every copyOnWrite, because
     * that call may replace instance with a new object.
     */
    public StatusMessage message;

    public StatusMessageBuilder() {
        super(StatusMessage.defaultInstance);
        // The super constructor has already created a fresh mutable instance; this line only
        // copies the reference.
        message = instance;
    }

    /** Makes {@link #message} a private mutable copy when the last one was built. */
    @Override
    public void copyOnWrite() {
        super.copyOnWrite();
        // Without this reassignment, message would still point to the built instance, and later
        // setters would alter a message already handed out.
        message = instance;
    }

    /**
     * The public entry for code outside the builder that writes fields of message directly.
     * Skipping it risks changing a message that was already built.
     */
    public void prepare() {
        copyOnWrite();
    }

    public StatusMessageBuilder addZone(ZoneState value) {
        copyOnWrite();
        // After build() the lists are frozen, so the next addZone copies an outputs list of size n
        // into one of capacity n + 10 before appending.
        if (!message.outputs.isModifiable()) {
            message.outputs = message.outputs.mutableCopyWithCapacity(message.outputs.size() + 10);
        }
        message.outputs.add(value);
        return this;
    }

    public StatusMessageBuilder setSecurityState(ModeConfig value) {
        copyOnWrite();
        message.securityState = value;
        return this;
    }

    public StatusMessageBuilder setInactiveZones(long value) {
        copyOnWrite();
        message.inactiveZones = value;
        return this;
    }

    public StatusMessageBuilder setZones24h(long value) {
        copyOnWrite();
        message.zones24h = value;
        return this;
    }

    /**
     * A null value is stored as is, and writeTo and getSerializedSize then throw
     * NullPointerException at isEmpty. Pass an empty string to clear the field; the same holds for
     * setBalance.
     */
    public StatusMessageBuilder setUssdStatus(String value) {
        copyOnWrite();
        message.ussdStatus = value;
        return this;
    }

    /**
     * Passing null clears the sub-message: writeTo skips it and getDeviceStatus returns the
     * default.
     */
    public StatusMessageBuilder setDeviceStatus(DeviceStatus value) {
        copyOnWrite();
        message.deviceStatus = value;
        return this;
    }

    public StatusMessageBuilder addSirenSetting(RemoteConfig value) {
        copyOnWrite();
        if (!message.sirenSettings.isModifiable()) {
            message.sirenSettings = message.sirenSettings.mutableCopyWithCapacity(message.sirenSettings.size() + 10);
        }
        message.sirenSettings.add(value);
        return this;
    }

    public StatusMessageBuilder addRemote(RemoteMessage value) {
        copyOnWrite();
        if (!message.remotes.isModifiable()) {
            message.remotes = message.remotes.mutableCopyWithCapacity(message.remotes.size() + 10);
        }
        message.remotes.add(value);
        return this;
    }

    public StatusMessageBuilder addRfZone(RfZoneMessage value) {
        copyOnWrite();
        if (!message.rfZones.isModifiable()) {
            message.rfZones = message.rfZones.mutableCopyWithCapacity(message.rfZones.size() + 10);
        }
        message.rfZones.add(value);
        return this;
    }

    public StatusMessageBuilder addRfDevice(RfDeviceMessage value) {
        copyOnWrite();
        if (!message.rfDevices.isModifiable()) {
            message.rfDevices = message.rfDevices.mutableCopyWithCapacity(message.rfDevices.size() + 10);
        }
        message.rfDevices.add(value);
        return this;
    }

    public StatusMessageBuilder setCallSettings(CallSettingsMessage value) {
        copyOnWrite();
        message.callSettings = value;
        return this;
    }

    public StatusMessageBuilder setSelectedIndex(int value) {
        copyOnWrite();
        message.selectedIndex = value;
        return this;
    }

    public StatusMessageBuilder setBlinking(long value) {
        copyOnWrite();
        message.blinking = value;
        return this;
    }

    public StatusMessageBuilder setFlags(int value) {
        copyOnWrite();
        message.flags = value;
        return this;
    }

    public StatusMessageBuilder setInputs(int value) {
        copyOnWrite();
        message.inputs = value;
        return this;
    }

    public StatusMessageBuilder setTemperature(int value) {
        copyOnWrite();
        message.temperature = value;
        return this;
    }

    public StatusMessageBuilder setBalance(String value) {
        copyOnWrite();
        message.balance = value;
        return this;
    }

    public StatusMessageBuilder setPercent(int value) {
        copyOnWrite();
        message.percent = value;
        return this;
    }

    public StatusMessageBuilder setArmed(boolean value) {
        copyOnWrite();
        message.armed = value;
        return this;
    }

    public StatusMessageBuilder setLocation(boolean value) {
        copyOnWrite();
        message.location = value;
        return this;
    }

    public StatusMessageBuilder setClock(long value) {
        copyOnWrite();
        message.clock = value;
        return this;
    }

    public StatusMessageBuilder setBatteryVoltage(int value) {
        copyOnWrite();
        message.batteryVoltage = value;
        return this;
    }
}
