package com.evvovo.tools;

/**
 * Checks of typed values.
 */
public class RegexUtil {
    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isCellphone(String number) {
        // null is not a number. E.g. 13812345678 passes, and 12812345678 fails on its second
        // digit.
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
