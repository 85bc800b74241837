/*
 * Centralises how outgoing commands are encoded. Every public build method starts from request,
 * which fills in the stored phone number and the command type; it then adds its own values and
 * serialises the result with bytes. Setting commands also go through configCommand, which builds
 * their StatusMessage section and places it in config. The list setters accept builders or
 * messages of another compatible class, and asMessage turns each entry into the target class.
 * sendSms only carries text, splitting long texts into parts.
 */
package unnamed;

import android.telephony.SmsManager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Builds the requests the app sends to the device and sends SMS. Every build method returns the
 * bytes of one RequestMessage (type = the command, plus its values, plus the user's phone number
 * that the device echoes in its reply); callers publish them over MQTT or send their Base64 with
 * sendSms. The setting commands carry the section they set in RequestMessage.config, a
 * StatusMessage holding only that section (the device replaces its section with it). kind is the
 * number the instance was created with.
 */
public class MessageFactory {

    public final int kind;

    public MessageFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Sends text to number as an SMS; a text longer than one SMS (160 ASCII characters, 70 others)
     * goes as a multipart message of 153 (67) character parts.
     */
    public static void sendSms(String number, String text) {
        SmsManager smsManager = SmsManager.getDefault();
        boolean ascii = true;
        // One character above 127 is enough to switch to the smaller limits, so the whole text is
        // then measured as non-ASCII.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 127) {
                ascii = false;
                break;
            }
        }
        // Each part of a multipart SMS carries a header, so parts hold fewer characters than a
        // single message. For example, 200 ASCII characters exceed 160 and go out as 153 + 47.
        int single = ascii ? 160 : 70;
        int part = ascii ? 153 : 67;
        if (text.length() <= single) {
            // Up to the limit the text goes as one message, and this includes an empty text.
            smsManager.sendTextMessage(number, null, text, null, null);
            return;
        }
        ArrayList<String> parts = new ArrayList<String>();
        // The last part takes whatever is left, and Math.min keeps substring inside the text.
        for (int start = 0; start < text.length(); start += part) {
            parts.add(text.substring(start, Math.min(text.length(), start + part)));
        }
        smsManager.sendMultipartTextMessage(number, null, parts, null, null);
    }

    /** A builder of the given request type, carrying the stored user phone number. */
    static RequestMessageBuilder request(int type) {
        RequestMessageBuilder builder = RequestMessage.newBuilder();
        // The phone number is read from Paper on every request, so a number changed later is used
        // by the next command. When none is stored, the default is sent.
        builder.setPhoneNumber(Paper.book().read("user_phone_number", ""));
        builder.setType(type);
        return builder;
    }

    static byte[] bytes(RequestMessageBuilder builder) {
        // build() finishes the builder, and the returned bytes are what callers publish or
        // Base64-encode.
        return builder.build().toByteArray();
    }

    static byte[] configCommand(int type, StatusMessageBuilder section) {
        // The section is built and nested in config, so each setting command is still a single
        // RequestMessage.
        return bytes(request(type).setConfig(section.build()));
    }

    /**
     * The element as a message of the wire class of defaultInstance: a builder is built first, and
     * another message class of the same wire format is read again as that class.
     */
    @SuppressWarnings("unchecked")
    static <T extends MessageLite> T asMessage(T defaultInstance, Object element) {
        if (element instanceof MessageLite.Builder) {
            // A builder is built first, so the checks below always see a finished message.
            element = ((MessageLite.Builder) element).build();
        }
        // An element already of the target class is returned as is, with no copy made.
        if (defaultInstance.getClass().isInstance(element)) {
            return (T) element;
        }
        try {
            // Otherwise the message is serialised and parsed again with the target class's parser.
            // This works when both classes share the same wire format.
            return (T) defaultInstance.getParserForType().parseFrom(((MessageLite) element).toByteString());
        } catch (InvalidProtocolBufferException e) {
            // Wrapped in an unchecked exception so the build methods need not declare the protobuf
            // exception.
            throw new IllegalArgumentException(e);
        }
    }

    /** Asks the device for its live status. */
    public static byte[] buildStateRequest() {
        return bytes(request(RequestMessage.TYPE_STATE));
    }

    /** Asks the device for its configuration. */
    public static byte[] buildConfigRequest() {
        return bytes(request(RequestMessage.TYPE_CONFIG));
    }

    /** Asks for a report of status and configuration (the siren screen's SMS refresh). */
    public static byte[] buildHeartbeatRequest() {
        return bytes(request(RequestMessage.TYPE_REPORT));
    }

    /** Alarm counters: the alarm bits set in mask stay, the others are cleared. */
    public static byte[] buildCounterRequest(long mask) {
        return bytes(request(RequestMessage.TYPE_ALARM_COUNTERS).setValue(mask));
    }

    /** Switches the outputs of bit mask outputs (bit 0 = output 1) on or off. */
    public static byte[] buildFlagRequest(int outputs, boolean on) {
        // value carries the output mask and flag carries the on/off choice. For example, outputs 5
        // (bits 0 and 2) with on = true switches outputs 1 and 3 on.
        return bytes(request(RequestMessage.TYPE_OUTPUT_SWITCH).setValue(outputs).setFlag(on));
    }

    /** Listen-in: the device calls the user back. */
    public static byte[] buildSyncRequest() {
        return bytes(request(RequestMessage.TYPE_LISTEN_IN));
    }

    /** SIM credit enquiry. */
    public static byte[] buildRefreshRequest() {
        return bytes(request(RequestMessage.TYPE_CREDIT));
    }

    /** Resets the device. */
    public static byte[] buildResetRequest() {
        return bytes(request(RequestMessage.TYPE_RESET));
    }

    /** Runs the USSD code (the credit code or number typed on the USSD screen). */
    public static byte[] buildNameRequest(String ussdCode) {
        return bytes(request(RequestMessage.TYPE_USSD).setText(ussdCode));
    }

    /** Sets the 24-hour zones: bits 0-5 wired inputs, bits 8-31 RF zones 1-24. */
    public static byte[] buildTimeRequest(long zones) {
        // For example, zones = 0x101 sets bit 0 (the first wired input) and bit 8 (RF zone 1).
        return configCommand(RequestMessage.TYPE_ZONES_24H, StatusMessage.newBuilder().setZones24h(zones));
    }

    /** Sets the inactive zones: a set bit disables the zone (bits 0-5 wired inputs, 8-31 RF zones 1-24, 32). */
    public static byte[] buildInactiveZonesRequest(long zones) {
        return configCommand(RequestMessage.TYPE_INACTIVE_ZONES, StatusMessage.newBuilder().setInactiveZones(zones));
    }

    /** Learns remote number (1-based). */
    public static byte[] addRemoteCommand(int number) {
        return bytes(request(RequestMessage.TYPE_ADD_REMOTE).setValue(number));
    }

    /**
     * Sets the temperature alarm range; 0, 0 turns the alarm off. The callers pass the lower limit
     * first: their field maxTempInput holds the lower limit, minTempInput the upper one.
     */
    public static byte[] encodeTemperatureRange(float low, float high) {
        return bytes(request(RequestMessage.TYPE_TEMPERATURE).setTemperatureRange(high, low));
    }

    /** Arms (true) or disarms (false) the security system. */
    public static byte[] buildSecurityRequest(boolean arm) {
        return bytes(request(RequestMessage.TYPE_SECURITY).setFlag(arm));
    }

    /** Sounds the siren by hand for the given seconds. */
    public static byte[] buildSirenRequest(int seconds) {
        return bytes(request(RequestMessage.TYPE_SIREN).setValue(seconds));
    }

    /** Pulses the momentary outputs of bit mask outputs (bit 0 = output 1). */
    public static byte[] buildPulseRequest(int outputs) {
        return bytes(request(RequestMessage.TYPE_OUTPUT_PULSE).setValue(outputs));
    }

    /** Presses button (1-6) of RF device number (1-8). */
    public static byte[] buildRfDeviceCommand(int number, int button) {
        // number goes in value and button goes in input, so (3, 2) presses button 2 of RF device
        // 3.
        return bytes(request(RequestMessage.TYPE_RF_DEVICE_COMMAND).setValue(number).setInput(button));
    }

    /** Learns an RF sensor as zone input; asAlarm: the zone's option box (24-hour zone). */
    public static byte[] editRemoteCommand(InputChannel input, boolean asAlarm) {
        // The channel is sent as its number from getNumber, and asAlarm goes in flag.
        return bytes(request(RequestMessage.TYPE_RF_ZONE_LEARN).setInput(input.getNumber()).setFlag(asAlarm));
    }

    /** Siren settings with no item: no input sounds the siren. */
    public static byte[] sirenSettingsCommand() {
        // The empty section is still placed in config; sending it is what makes the device replace
        // its siren list with nothing.
        return configCommand(RequestMessage.TYPE_SIREN_SETTINGS, StatusMessage.newBuilder());
    }

    /** Sets the siren settings to the given items (null entries are skipped). */
    public static byte[] buildItemsRequest(RemoteConfig[] items) {
        StatusMessageBuilder section = StatusMessage.newBuilder();
        for (RemoteConfig item : items) {
            // Null entries leave no gap, so [a, null, b] sends two settings, in array order.
            if (item != null) {
                section.addSirenSetting(item);
            }
        }
        return configCommand(RequestMessage.TYPE_SIREN_SETTINGS, section);
    }

    /** Sets the call-on-alarm inputs. */
    public static byte[] buildPayloadRequest(CallSettingsConfig callSettings) {
        // callSettings may be a builder or another class with the same wire format, and asMessage
        // turns it into a CallSettingsMessage.
        return configCommand(RequestMessage.TYPE_CALL_SETTINGS, StatusMessage.newBuilder()
                .setCallSettings(asMessage(CallSettingsMessage.defaultInstance, callSettings)));
    }

    /** Sets the users list (an empty list removes all users). */
    public static byte[] buildConfigRequest(UsersConfig users) {
        // Unlike the other setting commands, the users list is set directly on the request and not
        // inside a config section.
        return bytes(request(RequestMessage.TYPE_USERS).setUsers(users));
    }

    /** Sets the learnt remotes to the given list. */
    public static byte[] buildEntriesRequest(LinkedList remotes) {
        StatusMessageBuilder section = StatusMessage.newBuilder();
        // The entries are raw objects. Each goes through asMessage in list order, so builders and
        // compatible message classes are both accepted, and an empty list sends an empty section.
        for (Object remote : remotes) {
            section.addRemote(asMessage(RemoteMessage.defaultInstance, remote));
        }
        return configCommand(RequestMessage.TYPE_REMOTES, section);
    }

    /** Sets the learnt RF zones to the given list. */
    public static byte[] buildRecordsRequest(LinkedList zones) {
        StatusMessageBuilder section = StatusMessage.newBuilder();
        for (Object zone : zones) {
            // Each entry gets the same conversion as the remotes list, here into RfZoneMessage.
            section.addRfZone(asMessage(RfZoneMessage.defaultInstance, zone));
        }
        return configCommand(RequestMessage.TYPE_RF_ZONES, section);
    }

    /** Sets the learnt RF devices to the given list. */
    public static byte[] buildEventsRequest(LinkedList devices) {
        StatusMessageBuilder section = StatusMessage.newBuilder();
        for (Object device : devices) {
            // Each entry gets the same conversion, here into RfDeviceMessage.
            section.addRfDevice(asMessage(RfDeviceMessage.defaultInstance, device));
        }
        return configCommand(RequestMessage.TYPE_RF_DEVICES, section);
    }

    /** Sets the output rules, one per output (null entries are skipped). */
    public static byte[] fromOutputs(ZoneStateBuilder[] rules) {
        StatusMessageBuilder section = StatusMessage.newBuilder();
        for (ZoneStateBuilder rule : rules) {
            if (rule != null) {
                // Null rules are skipped, so the remaining rules keep their array order with no
                // gaps.
                section.addZone(asMessage(ZoneState.defaultInstance, rule));
            }
        }
        return configCommand(RequestMessage.TYPE_OUTPUTS, section);
    }

    /** Sets the security mode configuration. */
    public static byte[] modeConfigCommand(boolean enabled, boolean buzzer, boolean siren, boolean hasRemote,
                                           boolean notify, int delay, int timer) {
        // The mode is built on its own and then set as securityState inside the section.
        ModeConfigBuilder mode = ModeConfig.newBuilder();
        mode.setEnabled(enabled);
        mode.setBuzzer(buzzer);
        mode.setSiren(siren);
        mode.setHasRemote(hasRemote);
        mode.setNotify(notify);
        mode.setDelay(delay);
        mode.setTimer(timer);
        return configCommand(RequestMessage.TYPE_MODE_CONFIG, StatusMessage.newBuilder().setSecurityState(mode.build()));
    }
}
