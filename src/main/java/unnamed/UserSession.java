/*
 * Reads the stored phone number from Paper and turns it into a numeric id.
 */
package unnamed;

import io.paperdb.Paper;

/**
 * The signed-in user: the phone number registered when a device was added (Paper
 * "user_phone_number"). getUserId is that number's digits as a number, 0 while none is stored.
 */
public class UserSession extends MessageFactory {
    public UserSession(int kind) {
        super(kind);
    }

    public long getUserId() {
        // Keeps only the digits, so "(12) 345-678" becomes 12345678. A missing key yields "",
        // which gives 0.
        String digits = Paper.book().read("user_phone_number", "").replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0L;
        }
        try {
            // At most the last 18 digits are kept, and these always fit in a long, whose maximum
            // has 19 digits.
            return Long.parseLong(digits.length() > 18 ? digits.substring(digits.length() - 18) : digits);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
