/*
 * Serializes and parses one protobuf-lite message. writeTo and getSerializedSize walk the fields
 * in ascending number, skipping every scalar at its default and every absent sub-message.
 * dynamicMethod answers the runtime's requests to create, freeze, merge, parse and supply a
 * parser. The static defaultInstance is the frozen template that builders and parsers start from.
 * Parsing fills a fresh mutable instance tag by tag: it appends to repeated lists and merges a
 * repeated occurrence of a sub-message into the earlier one. The first size or write call caches
 * the size in memoizedSerializedSize, so field values must be settled before that call.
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
 * The device state (protobuf-lite message), used both as the stored config and as the live status.
 * Config: outputs (1) one ZoneState per output (number, state, mode, input, delay, time slots);
 * securityState (2) the security-mode config (ModeConfig, read through modeConfig()); inactiveZones (3)
 * and zones24h (4) zone bit masks; ussdStatus (5) the USSD code; deviceStatus (6) temperature
 * thresholds and flags; sirenSettings (7), remotes (8), rfZones (9), rfDevices (10) the learnt lists;
 * callSettings (11) the inputs that place a call.
 * Live status: selectedIndex (20), blinking (21) alarm blink mask, flags (22) status bits (bit 3: a
 * battery is fitted), inputs (23) input bits, temperature (24) in centi-degrees, balance (25) SIM
 * credit digits, percent (26) signal level, armed (27), location (28), clock (29) alarm mask,
 * batteryVoltage (30) in mV.
 */
public final class StatusMessage extends GeneratedMessageLite<StatusMessage, StatusMessageBuilder> {

    /**
     * A wire tag is number << 3 | wire type. Field 1 carrying a message (type 2) therefore reads
     * as tag 10 in MERGE_FROM_STREAM, and field 20 carrying a varint (type 0) as tag 160.
     */
    public static final int OUTPUTS_FIELD_NUMBER = 1;
    public static final int SECURITY_STATE_FIELD_NUMBER = 2;
    public static final int INACTIVE_ZONES_FIELD_NUMBER = 3;
    public static final int ZONES24H_FIELD_NUMBER = 4;
    public static final int USSD_STATUS_FIELD_NUMBER = 5;
    public static final int DEVICE_STATUS_FIELD_NUMBER = 6;
    public static final int SIREN_SETTINGS_FIELD_NUMBER = 7;
    public static final int REMOTES_FIELD_NUMBER = 8;
    public static final int RF_ZONES_FIELD_NUMBER = 9;
    public static final int RF_DEVICES_FIELD_NUMBER = 10;
    public static final int CALL_SETTINGS_FIELD_NUMBER = 11;
    /**
     * The status fields start at 20, so their tags take two varint bytes, because 20 << 3 = 160 is
     * above 127.
     */
    public static final int SELECTED_INDEX_FIELD_NUMBER = 20;
    public static final int BLINKING_FIELD_NUMBER = 21;
    public static final int FLAGS_FIELD_NUMBER = 22;
    public static final int INPUTS_FIELD_NUMBER = 23;
    public static final int TEMPERATURE_FIELD_NUMBER = 24;
    public static final int BALANCE_FIELD_NUMBER = 25;
    public static final int PERCENT_FIELD_NUMBER = 26;
    public static final int ARMED_FIELD_NUMBER = 27;
    public static final int LOCATION_FIELD_NUMBER = 28;
    public static final int CLOCK_FIELD_NUMBER = 29;
    public static final int BATTERY_VOLTAGE_FIELD_NUMBER = 30;

    /**
     * Frozen in the static block below and returned for every GET_DEFAULT_INSTANCE request;
     * newBuilder and parseFrom both start from it.
     */
    public static final StatusMessage defaultInstance;
    /**
     * Created lazily in GET_PARSER under double-checked locking; volatile makes the fully built
     * parser visible to other threads.
     */
    private static volatile Parser<StatusMessage> parser;

    static {
        defaultInstance = new StatusMessage();
        // makeImmutable runs the MAKE_IMMUTABLE case, which freezes the five repeated lists so the
        // shared default cannot be appended to.
        defaultInstance.makeImmutable();
    }

    /**
     * Repeated fields start as the shared empty list, which is not modifiable; the parser and the
     * builder swap in a mutable copy on their first append.
     */
    public SirenSettingsMessage<ZoneState> outputs = SirenSettingsMessage.emptyList();
    /**
     * Singular sub-messages stay null when absent. writeTo skips a null field, and the getters
     * below return the type's default instance instead.
     */
    public ModeConfig securityState;
    public long inactiveZones;
    public long zones24h;
    /**
     * Strings start empty, not null, because writeTo, getSerializedSize and VISIT call isEmpty on
     * them directly.
     */
    public String ussdStatus = "";
    public DeviceStatus deviceStatus;
    public SirenSettingsMessage<RemoteConfig> sirenSettings = SirenSettingsMessage.emptyList();
    public SirenSettingsMessage<RemoteMessage> remotes = SirenSettingsMessage.emptyList();
    public SirenSettingsMessage<RfZoneMessage> rfZones = SirenSettingsMessage.emptyList();
    public SirenSettingsMessage<RfDeviceMessage> rfDevices = SirenSettingsMessage.emptyList();
    public CallSettingsMessage callSettings;
    public int selectedIndex;
    public long blinking;
    /**
     * Bit 3 (flags & 8) marks a fitted battery; flags = 8 has only that bit set.
     */
    public int flags;
    public int inputs;
    /**
     * Centi-degrees, so 2350 is 23.50 degrees. A negative int32 is sign-extended on the wire, so
     * -500 costs 2 tag bytes plus 10 value bytes.
     */
    public int temperature;
    public String balance = "";
    public int percent;
    public boolean armed;
    public boolean location;
    public long clock;
    public int batteryVoltage;

    /**
     * Valid indexes run from 0 to getOutputCount() - 1, in the order the outputs were parsed or
     * added.
     */
    public ZoneState getOutput(int index) {
        return outputs.get(index);
    }

    public int getOutputCount() {
        return outputs.size();
    }

    /** The security-mode config; the default (all off) when the device sent none. */
    public ModeConfig modeConfig() {
        return securityState == null ? ModeConfig.defaultInstance : securityState;
    }

    /**
     * Falls back to DeviceStatus.defaultInstance when field 6 was absent, so callers can read
     * thresholds without a null check.
     */
    public DeviceStatus getDeviceStatus() {
        return deviceStatus == null ? DeviceStatus.defaultInstance : deviceStatus;
    }

    /**
     * Same fallback for field 11, using CallSettingsMessage.defaultInstance.
     */
    public CallSettingsMessage getCallSettings() {
        return callSettings == null ? CallSettingsMessage.defaultInstance : callSettings;
    }

    public long getInactiveZones() {
        return inactiveZones;
    }

    public long getZones24h() {
        return zones24h;
    }

    public String getUssdStatus() {
        return ussdStatus;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public long getBlinking() {
        return blinking;
    }

    public int getFlags() {
        return flags;
    }

    public int getInputs() {
        return inputs;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getBalance() {
        return balance;
    }

    public int getPercent() {
        return percent;
    }

    public boolean isArmed() {
        return armed;
    }

    public boolean hasLocation() {
        return location;
    }

    public long getClock() {
        return clock;
    }

    public int getBatteryVoltage() {
        return batteryVoltage;
    }

    /** The serialized message, as stored (Base64) in the device table. */
    public byte[] toBytes() {
        return toByteArray();
    }

    /**
     * toBuilder returns a StatusMessageBuilder whose mutable instance has every field at its
     * default.
     */
    public static StatusMessageBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static StatusMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<StatusMessage> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Throws InvalidProtocolBufferException on malformed bytes, including invalid UTF-8 in the two
     * string fields, because those are read with readStringRequireUtf8.
     */
    public static StatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each element of a repeated field gets its own tag, in list order, so parsing appends
        // them back in the same order.
        for (int i = 0; i < outputs.size(); i++) {
            output.writeMessage(1, outputs.get(i));
        }
        if (securityState != null) {
            output.writeMessage(2, securityState);
        }
        // Scalars are written only when non-default, and a missing field parses back as 0, empty
        // or false, so the round trip keeps every value.
        if (inactiveZones != 0L) {
            output.writeInt64(3, inactiveZones);
        }
        if (zones24h != 0L) {
            output.writeInt64(4, zones24h);
        }
        if (!ussdStatus.isEmpty()) {
            output.writeString(5, ussdStatus);
        }
        if (deviceStatus != null) {
            output.writeMessage(6, deviceStatus);
        }
        for (int i = 0; i < sirenSettings.size(); i++) {
            output.writeMessage(7, sirenSettings.get(i));
        }
        for (int i = 0; i < remotes.size(); i++) {
            output.writeMessage(8, remotes.get(i));
        }
        for (int i = 0; i < rfZones.size(); i++) {
            output.writeMessage(9, rfZones.get(i));
        }
        for (int i = 0; i < rfDevices.size(); i++) {
            output.writeMessage(10, rfDevices.get(i));
        }
        if (callSettings != null) {
            output.writeMessage(11, callSettings);
        }
        if (selectedIndex != 0) {
            output.writeInt32(20, selectedIndex);
        }
        if (blinking != 0L) {
            output.writeInt64(21, blinking);
        }
        if (flags != 0) {
            output.writeInt32(22, flags);
        }
        if (inputs != 0) {
            output.writeInt32(23, inputs);
        }
        if (temperature != 0) {
            output.writeInt32(24, temperature);
        }
        if (!balance.isEmpty()) {
            output.writeString(25, balance);
        }
        if (percent != 0) {
            output.writeInt32(26, percent);
        }
        // Booleans are written only when true; false costs no bytes.
        if (armed) {
            output.writeBool(27, armed);
        }
        if (location) {
            output.writeBool(28, location);
        }
        if (clock != 0L) {
            output.writeInt64(29, clock);
        }
        if (batteryVoltage != 0) {
            output.writeInt32(30, batteryVoltage);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call. Nothing here clears the cached
        // value, so it reflects the fields as they were at that call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each branch mirrors the matching branch of writeTo. Both must skip exactly the same
        // fields, or the length prefix a parent writes for this message will not match its bytes.
        for (int i = 0; i < outputs.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, outputs.get(i));
        }
        if (securityState != null) {
            size += CodedOutputStream.computeMessageSize(2, securityState);
        }
        if (inactiveZones != 0L) {
            size += CodedOutputStream.computeInt64Size(3, inactiveZones);
        }
        if (zones24h != 0L) {
            size += CodedOutputStream.computeInt64Size(4, zones24h);
        }
        if (!ussdStatus.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, ussdStatus);
        }
        if (deviceStatus != null) {
            size += CodedOutputStream.computeMessageSize(6, deviceStatus);
        }
        for (int i = 0; i < sirenSettings.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, sirenSettings.get(i));
        }
        for (int i = 0; i < remotes.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, remotes.get(i));
        }
        for (int i = 0; i < rfZones.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, rfZones.get(i));
        }
        for (int i = 0; i < rfDevices.size(); i++) {
            size += CodedOutputStream.computeMessageSize(10, rfDevices.get(i));
        }
        if (callSettings != null) {
            size += CodedOutputStream.computeMessageSize(11, callSettings);
        }
        if (selectedIndex != 0) {
            size += CodedOutputStream.computeInt32Size(20, selectedIndex);
        }
        if (blinking != 0L) {
            size += CodedOutputStream.computeInt64Size(21, blinking);
        }
        if (flags != 0) {
            size += CodedOutputStream.computeInt32Size(22, flags);
        }
        if (inputs != 0) {
            size += CodedOutputStream.computeInt32Size(23, inputs);
        }
        if (temperature != 0) {
            size += CodedOutputStream.computeInt32Size(24, temperature);
        }
        if (!balance.isEmpty()) {
            size += CodedOutputStream.computeStringSize(25, balance);
        }
        if (percent != 0) {
            size += CodedOutputStream.computeInt32Size(26, percent);
        }
        if (armed) {
            size += CodedOutputStream.computeBoolSize(27, armed);
        }
        if (location) {
            size += CodedOutputStream.computeBoolSize(28, location);
        }
        if (clock != 0L) {
            size += CodedOutputStream.computeInt64Size(29, clock);
        }
        if (batteryVoltage != 0) {
            // For example, batteryVoltage 4100 costs 2 tag bytes (240 needs two varint bytes) plus
            // 2 value bytes (4100 is below 16384), 4 in all.
            size += CodedOutputStream.computeInt32Size(30, batteryVoltage);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The protobuf-lite runtime routes all per-type behaviour through this switch; any request
        // not handled here falls through to UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StatusMessage();
            case IS_INITIALIZED:
                // proto3: no required fields, every instance is initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezes the five repeated lists. This is why the parser and the builder check
                // isModifiable and copy a list before appending.
                outputs.makeImmutable();
                sirenSettings.makeImmutable();
                remotes.makeImmutable();
                rfZones.makeImmutable();
                rfDevices.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new StatusMessageBuilder();
            case VISIT: {
                // Merges other into this field by field. For lists the visitor combines both
                // sides, and for sub-messages it merges or keeps the present one. For scalars, the
                // two booleans tell whether each side holds a non-default value.
                Visitor visitor = (Visitor) arg0;
                StatusMessage other = (StatusMessage) arg1;
                outputs = (SirenSettingsMessage<ZoneState>) visitor.visitList(outputs, other.outputs);
                securityState = visitor.visitMessage(securityState, other.securityState);
                inactiveZones = visitor.visitLong(inactiveZones != 0L, inactiveZones, other.inactiveZones != 0L, other.inactiveZones);
                zones24h = visitor.visitLong(zones24h != 0L, zones24h, other.zones24h != 0L, other.zones24h);
                ussdStatus = visitor.visitString(!ussdStatus.isEmpty(), ussdStatus, !other.ussdStatus.isEmpty(), other.ussdStatus);
                deviceStatus = visitor.visitMessage(deviceStatus, other.deviceStatus);
                sirenSettings = (SirenSettingsMessage<RemoteConfig>) visitor.visitList(sirenSettings, other.sirenSettings);
                remotes = (SirenSettingsMessage<RemoteMessage>) visitor.visitList(remotes, other.remotes);
                rfZones = (SirenSettingsMessage<RfZoneMessage>) visitor.visitList(rfZones, other.rfZones);
                rfDevices = (SirenSettingsMessage<RfDeviceMessage>) visitor.visitList(rfDevices, other.rfDevices);
                callSettings = visitor.visitMessage(callSettings, other.callSettings);
                selectedIndex = visitor.visitInt(selectedIndex != 0, selectedIndex, other.selectedIndex != 0, other.selectedIndex);
                blinking = visitor.visitLong(blinking != 0L, blinking, other.blinking != 0L, other.blinking);
                flags = visitor.visitInt(flags != 0, flags, other.flags != 0, other.flags);
                inputs = visitor.visitInt(inputs != 0, inputs, other.inputs != 0, other.inputs);
                temperature = visitor.visitInt(temperature != 0, temperature, other.temperature != 0, other.temperature);
                balance = visitor.visitString(!balance.isEmpty(), balance, !other.balance.isEmpty(), other.balance);
                percent = visitor.visitInt(percent != 0, percent, other.percent != 0, other.percent);
                // A boolean's value doubles as its set-flag, since false is the default.
                armed = visitor.visitBoolean(armed, armed, other.armed, other.armed);
                location = visitor.visitBoolean(location, location, other.location, other.location);
                clock = visitor.visitLong(clock != 0L, clock, other.clock != 0L, other.clock);
                batteryVoltage = visitor.visitInt(batteryVoltage != 0, batteryVoltage, other.batteryVoltage != 0, other.batteryVoltage);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // The loop runs until tag 0 (end of input) or until parseUnknownField
                        // returns false for a tag not listed below.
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
                                // The first element of a parse finds the frozen empty list and
                                // replaces it with a mutable copy that has room for 10; later
                                // elements append directly.
                                if (!outputs.isModifiable()) {
                                    outputs = outputs.mutableCopyWithCapacity(outputs.size() + 10);
                                }
                                outputs.add(stream.readMessage(ZoneState.parser(), registry));
                                break;
                            case 18: {
                                // If field 2 already appeared, the new occurrence is merged into
                                // the earlier one instead of replacing it, as protobuf does when a
                                // singular message field is repeated. Two fragments that each set
                                // a different sub-field therefore end up with both.
                                ModeConfigBuilder subBuilder = securityState != null ? securityState.toBuilder() : null;
                                securityState = stream.readMessage(ModeConfig.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(securityState);
                                    securityState = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 24:
                                inactiveZones = stream.readInt64();
                                break;
                            case 32:
                                zones24h = stream.readInt64();
                                break;
                            case 42:
                                // readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException; the same holds for balance at
                                // tag 202.
                                ussdStatus = stream.readStringRequireUtf8();
                                break;
                            case 50: {
                                DeviceStatusBuilder subBuilder = deviceStatus != null ? deviceStatus.toBuilder() : null;
                                deviceStatus = stream.readMessage(DeviceStatus.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(deviceStatus);
                                    deviceStatus = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 58:
                                if (!sirenSettings.isModifiable()) {
                                    sirenSettings = sirenSettings.mutableCopyWithCapacity(sirenSettings.size() + 10);
                                }
                                sirenSettings.add(stream.readMessage(RemoteConfig.parser(), registry));
                                break;
                            case 66:
                                if (!remotes.isModifiable()) {
                                    remotes = remotes.mutableCopyWithCapacity(remotes.size() + 10);
                                }
                                remotes.add(stream.readMessage(RemoteMessage.parser(), registry));
                                break;
                            case 74:
                                if (!rfZones.isModifiable()) {
                                    rfZones = rfZones.mutableCopyWithCapacity(rfZones.size() + 10);
                                }
                                rfZones.add(stream.readMessage(RfZoneMessage.parser(), registry));
                                break;
                            case 82:
                                if (!rfDevices.isModifiable()) {
                                    rfDevices = rfDevices.mutableCopyWithCapacity(rfDevices.size() + 10);
                                }
                                rfDevices.add(stream.readMessage(RfDeviceMessage.parser(), registry));
                                break;
                            case 90: {
                                CallSettingsSource subBuilder = callSettings != null ? callSettings.toBuilder() : null;
                                callSettings = stream.readMessage(CallSettingsMessage.parser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(callSettings);
                                    callSettings = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Tag 160 is field 20 with wire type 0. The status tags run from 160
                            // to 240 in steps of 8, except 202, which is field 25 (200) as a
                            // length-delimited string (+2).
                            case 160:
                                selectedIndex = stream.readInt32();
                                break;
                            case 168:
                                blinking = stream.readInt64();
                                break;
                            case 176:
                                flags = stream.readInt32();
                                break;
                            case 184:
                                inputs = stream.readInt32();
                                break;
                            case 192:
                                temperature = stream.readInt32();
                                break;
                            case 202:
                                balance = stream.readStringRequireUtf8();
                                break;
                            case 208:
                                percent = stream.readInt32();
                                break;
                            case 216:
                                armed = stream.readBool();
                                break;
                            case 224:
                                location = stream.readBool();
                                break;
                            case 232:
                                clock = stream.readInt64();
                                break;
                            case 240:
                                batteryVoltage = stream.readInt32();
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so a parse failure leaves
                    // wrapped in a RuntimeException that carries the partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O errors are first turned into InvalidProtocolBufferException, so
                    // the wrapper always holds one failure type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read is the fast path once the parser
                // exists, and the second check inside the lock stops two threads from each
                // creating one.
                if (parser == null) {
                    synchronized (StatusMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<StatusMessage>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
