/*
 * Checks numbers against one precompiled pattern: "13800000000" matches, while "12800000000" or a
 * 12-digit number does not.
 */
package com.selvorio.util;

import java.util.regex.Pattern;

public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland China mobile number: 11 digits, starting 13 to 19. */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
