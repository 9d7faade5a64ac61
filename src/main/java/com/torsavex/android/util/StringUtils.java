package com.torsavex.android.util;

import java.util.Locale;

/**
 * Static helpers for strings.
 */
public final class StringUtils {

    /**
     * Counted after every non-digit is stripped, so an 11 digit number with a leading country code
     * does not match.
     */
    private static final int PHONE_NUMBER_LENGTH = 10;

    private StringUtils() {
    }

    /**
     * @return true if the string is not null and holds at least one non-whitespace character.
     */
    public static boolean hasText(final String text) {
        if (text == null) {
            return false;
        }
        // Character.isWhitespace is false for a non-breaking space, so a string made only of those
        // counts as having text.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNullOrEmptyOrWhitespace(final String text) {
        return !hasText(text);
    }

    /**
     * @return the text with its first character in upper case and the rest in lower case ("ENGINE" gives "Engine").
     */
    public static String capitalize(final String text) {
        if (!hasText(text)) {
            return text;
        }
        // Locale.US keeps the casing independent of the device locale. A leading space stays
        // first, so " engine" is returned as " engine".
        return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1).toLowerCase(Locale.US);
    }

    /**
     * Formats a 10 digit phone number as (XXX) XXX-XXXX; any other input is returned unchanged.
     */
    public static String formatPhoneNumber(final String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        final String digits = phoneNumber.replaceAll("[^0-9]", "");
        if (digits.length() != PHONE_NUMBER_LENGTH) {
            return phoneNumber;
        }
        // Punctuation in the input is dropped, so "123.456.7890" gives "(123) 456-7890".
        return String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6));
    }
}
