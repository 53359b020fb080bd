package com.gartador.core.utils;

import java.util.regex.Pattern;

/**
 * Checks mainland China mobile numbers: 11 digits starting with 1 and a second digit of 3 to 9.
 */
public final class PhoneValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
