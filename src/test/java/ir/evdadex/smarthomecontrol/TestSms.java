/*
 * Builds SMS-DELIVER PDUs by hand and hands them to the app in an SMS_RECEIVED broadcast, and
 * reads the app's sent SMS back through Robolectric's SmsManager shadow. receive() uses pdu() for
 * both single and multi-part messages. lastRequest() decodes the last SMS body from Base64 into a
 * RequestMessage.
 */
package ir.evdadex.smarthomecontrol;

import static java.nio.charset.StandardCharsets.UTF_16BE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

import unnamed.RequestMessage;

/** The device's SMS to the app (real PDUs in the SMS_RECEIVED broadcast) and the app's last SMS to the device. */
final class TestSms {
    private TestSms() {
    }

    /**
     * A 3GPP SMS-DELIVER PDU: GSM 7-bit when every character has its ASCII code in that alphabet, else UCS2; udh, when
     * not null, is the user data header that a part of a long SMS carries.
     */
    static byte[] pdu(String from, String text, byte[] udh) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The listed characters are written with their ASCII codes as GSM septets; text with any
        // other character, such as Persian text, is sent as UCS2. Base64 without line breaks fits
        // the list.
        boolean ucs2 = !text.matches("[A-Za-z0-9 #*+\\-/.:=,\n]*");
        String digits = from.replace("+", "");
        out.write(0);                                   // no SMSC address
        out.write(udh == null ? 0x04 : 0x44);           // SMS-DELIVER, no more messages (0x40: a header leads the data)
        // The address length counts digits, not octets.
        out.write(digits.length());
        // 0x91 marks an international number, one that had a leading +; 0x81 marks any other.
        out.write(from.startsWith("+") ? 0x91 : 0x81);
        // Digits go two per octet, low nibble first. An odd count pads the last high nibble with
        // F, so "12345" gives 0x21, 0x43, 0xF5.
        for (int i = 0; i < digits.length(); i += 2) {
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | (digits.charAt(i) - '0'));
        }
        out.write(0);                                   // protocol id
        out.write(ucs2 ? 0x08 : 0x00);                  // data coding
        // A fixed seven-octet service-centre timestamp.
        out.write(new byte[] {0x62, 0x21, 0x51, 0x32, 0, 0, 0}, 0, 7);
        if (ucs2) {
            byte[] body = text.getBytes(UTF_16BE);
            // For UCS2 the length is counted in octets, header included.
            out.write((udh == null ? 0 : udh.length) + body.length);
            if (udh != null) out.write(udh, 0, udh.length);
            out.write(body, 0, body.length);
        } else {
            // For 7-bit the length is counted in septets, and the header takes whole septets: a
            // six-octet header is 48 bits, rounded up to 7 septets.
            int headerSeptets = udh == null ? 0 : (udh.length * 8 + 6) / 7;
            out.write(headerSeptets + text.length());
            if (udh != null) out.write(udh, 0, udh.length);
            // These are the leftover fill bits, 49 - 48 = 1 for that header, so the first
            // character starts on a septet boundary. Without a header the value is 0.
            int acc = 0, bits = headerSeptets * 7 - (udh == null ? 0 : udh.length * 8); // fill bits after the header
            // Each character adds 7 bits above those still pending, and every full octet is
            // written low bits first. For example, "AB" packs as 0x41, then 0x21 from the six bits
            // left over.
            for (char c : text.toCharArray()) {
                acc |= c << bits;
                bits += 7;
                while (bits >= 8) {
                    out.write(acc & 0xFF);
                    acc >>>= 8;
                    bits -= 8;
                }
            }
            // Writes the last partial octet; its unused high bits are zero.
            if (bits > 0) out.write(acc);
        }
        return out.toByteArray();
    }

    /**
     * Delivers text from that number to the manifest's IncomingSms (it asks the sender for BROADCAST_SMS); several
     * parts are delivered as the PDUs of one long SMS, each with its concatenation header, in one broadcast.
     */
    static void receive(String from, String... parts) {
        // IncomingSms requires the sender to hold BROADCAST_SMS, so granting it lets the test's
        // own broadcast through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BROADCAST_SMS);
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // A single part gets no header. Several parts each get 5, 0, 3, 42, total, number: a
            // concatenation element with reference 42 and parts numbered from 1.
            pdus[i] = pdu(from, parts[i], parts.length == 1 ? null : new byte[] {5, 0, 3, 42, (byte) parts.length, (byte) (i + 1)});
        }
        intent.putExtra("pdus", pdus);
        intent.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the receiver, and whatever it posts, before returning, so callers can assert at
        // once.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last SMS the app sent. */
    static String lastText() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
    }

    /** The last SMS the app sent, a Base64 RequestMessage. */
    static RequestMessage lastRequest() throws Exception {
        return RequestMessage.parseFrom(Base64.decode(lastText(), Base64.DEFAULT));
    }

    /** As {@link #lastRequest()}, after checking the SMS went to that number. */
    static RequestMessage lastRequest(String to) throws Exception {
        assertEquals(to, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        return lastRequest();
    }
}
