/*
 * Lists the input sources as a protobuf-lite enum, each constant carrying its wire code. getNumber
 * gives the code when a value is written, and forNumber maps a code read back to its constant.
 * forNumber returns null for any code it does not know. A constant's code and its forNumber branch
 * are kept in step by hand.
 */
package unnamed;

import com.google.protobuf.Internal;

/**
 * Input sources keyed by a numeric code; codes 0 to 36 are contiguous and follow declaration
 * order.
 */
public enum InputChannel implements Internal.EnumLite
{
    IN_NONE(0),
    IN1(1),
    IN2(2),
    IN3(3),
    AC(4),
    HTEMP(5),
    LTEMP(6),
    LOWBAT(7),
    IN_DIS(8),
    /**
     * The radio inputs run from 9 to 32, so IN_RFn has code n + 8; for example, IN_RF24 is 32.
     */
    IN_RF1(9),
    IN_RF2(10),
    IN_RF3(11),
    IN_RF4(12),
    IN_RF5(13),
    IN_RF6(14),
    IN_RF7(15),
    IN_RF8(16),
    IN_RF9(17),
    IN_RF10(18),
    IN_RF11(19),
    IN_RF12(20),
    IN_RF13(21),
    IN_RF14(22),
    IN_RF15(23),
    IN_RF16(24),
    IN_RF17(25),
    IN_RF18(26),
    IN_RF19(27),
    IN_RF20(28),
    IN_RF21(29),
    IN_RF22(30),
    IN_RF23(31),
    IN_RF24(32),
    /**
     * Codes 33 to 35 follow the last radio input, and IN_END at 36 is the highest code that
     * forNumber accepts.
     */
    IN_RFJAMM(33),
    IN_SECURITY_STATE(34),
    IN_LOW_CREDIT(35),
    IN_END(36),
    /**
     * forNumber never returns this constant: -1 falls through to null like any other unknown code.
     */
    UNRECOGNIZED(-1);

    /**
     * Read this field rather than ordinal(). The two match for 0 to 36, but UNRECOGNIZED has
     * ordinal 37 and code -1.
     */
    public final int code;

    private InputChannel(final int code) {
        this.code = code;
    }

    /** The wire number of the constant (-1 for UNRECOGNIZED, which forNumber maps back to null). */
    @Override
    public int getNumber() {
        return code;
    }

    /**
     * Maps a code back to its constant. Any value outside 0..36 gives null, for example
     * forNumber(37) or forNumber(-1). A new constant needs its own branch here as well.
     */
    public static InputChannel forNumber(final int n) {
        // The branches test codes in ascending order, so a lookup takes up to 37 comparisons; for
        // example, 33 matches on the 34th test.
        if (n == 0) {
            return InputChannel.IN_NONE;
        }
        if (n == 1) {
            return InputChannel.IN1;
        }
        if (n == 2) {
            return InputChannel.IN2;
        }
        if (n == 3) {
            return InputChannel.IN3;
        }
        if (n == 4) {
            return InputChannel.AC;
        }
        if (n == 5) {
            return InputChannel.HTEMP;
        }
        if (n == 6) {
            return InputChannel.LTEMP;
        }
        if (n == 7) {
            return InputChannel.LOWBAT;
        }
        if (n == 8) {
            return InputChannel.IN_DIS;
        }
        // From here each branch returns IN_RF(n - 8), so 9 gives IN_RF1 and 20 gives IN_RF12.
        if (n == 9) {
            return InputChannel.IN_RF1;
        }
        if (n == 10) {
            return InputChannel.IN_RF2;
        }
        if (n == 11) {
            return InputChannel.IN_RF3;
        }
        if (n == 12) {
            return InputChannel.IN_RF4;
        }
        if (n == 13) {
            return InputChannel.IN_RF5;
        }
        if (n == 14) {
            return InputChannel.IN_RF6;
        }
        if (n == 15) {
            return InputChannel.IN_RF7;
        }
        if (n == 16) {
            return InputChannel.IN_RF8;
        }
        if (n == 17) {
            return InputChannel.IN_RF9;
        }
        if (n == 18) {
            return InputChannel.IN_RF10;
        }
        if (n == 19) {
            return InputChannel.IN_RF11;
        }
        if (n == 20) {
            return InputChannel.IN_RF12;
        }
        if (n == 21) {
            return InputChannel.IN_RF13;
        }
        if (n == 22) {
            return InputChannel.IN_RF14;
        }
        if (n == 23) {
            return InputChannel.IN_RF15;
        }
        if (n == 24) {
            return InputChannel.IN_RF16;
        }
        if (n == 25) {
            return InputChannel.IN_RF17;
        }
        if (n == 26) {
            return InputChannel.IN_RF18;
        }
        if (n == 27) {
            return InputChannel.IN_RF19;
        }
        if (n == 28) {
            return InputChannel.IN_RF20;
        }
        if (n == 29) {
            return InputChannel.IN_RF21;
        }
        if (n == 30) {
            return InputChannel.IN_RF22;
        }
        if (n == 31) {
            return InputChannel.IN_RF23;
        }
        if (n == 32) {
            return InputChannel.IN_RF24;
        }
        if (n == 33) {
            return InputChannel.IN_RFJAMM;
        }
        if (n == 34) {
            return InputChannel.IN_SECURITY_STATE;
        }
        if (n == 35) {
            return InputChannel.IN_LOW_CREDIT;
        }
        // Only 36 is left to match, so every other value returns null.
        if (n != 36) {
            return null;
        }
        return InputChannel.IN_END;
    }
}
