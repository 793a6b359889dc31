/*
 * Checks strings for emptiness, validity, email format and equality, treating null, blank and the
 * text null as invalid.
 */
package com.seltato.android.utilities;

import android.util.Patterns;

public class StringValidator {
    public static boolean isEmpty(String string) {
        try {
            // On null, trim() throws, the exception is swallowed and string stays null, so the
            // check below catches it.
            string = string.trim();
        } catch (Exception ignored) {
        }

        return string == null || string.length() == 0;
    }

    public static boolean isValid(String string) {
        // Blank or null strings are rejected, as is the text null in any case; " null " with
        // spaces still passes, since only isEmpty trims.
        return !isEmpty(string) && !string.equalsIgnoreCase("") && !string.equalsIgnoreCase("null");
    }

    public static boolean isValidEmail(String string) {
        // Runs the platform email pattern only after the validity check.
        return isValid(string) && Patterns.EMAIL_ADDRESS.matcher(string).matches();
    }

    public static boolean areEqual(String string1, String string2) {
        // Two invalid strings never count as equal, even two nulls.
        return isValid(string1) && isValid(string2) && string1.equals(string2);
    }
}
