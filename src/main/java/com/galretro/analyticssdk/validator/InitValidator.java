/*
 * Checks init inputs by length and regular expression. Each public check combines an inclusive
 * length range with a pattern match, and a null or empty input fails.
 */
package com.galretro.analyticssdk.validator;

import android.content.Context;
import android.text.TextUtils;

public class InitValidator {

    /**
     * The empty check is needed because the * pattern would accept an empty string.
     */
    private boolean validateAlphaNumeric(String str) {
        if(TextUtils.isEmpty(str))
            return false;

        // Regex to check for letters and digits only.
        String regexAlphaNumeric = "^[a-zA-Z0-9]*$";
        return str.matches(regexAlphaNumeric);

    }

    /**
     * Both bounds are inclusive.
     */
    private boolean validateLength(String str, int minLength, int maxLength) {
        if (str == null) {
            return false;
        }
        return ((str.length() >= minLength) && (str.length() <= maxLength));
    }

    /**
     * Needs 5 to 10 letters or digits. For example, "abc12" passes and "ab-12" fails.
     */
    public boolean isValidAppKey(String appKey) {
        if (validateLength(appKey,5,10) && validateAlphaNumeric(appKey)){
            return true;
        }
        return false;
    }

    public boolean isValidContext(Context context) {
        if (context != null) {
            return true;
        }
        return false;
    }

    /**
     * The caller supplies the pattern. String.matches must match the whole string, not a
     * substring.
     */
    public boolean isValidMagicNumber(String magicNumber, int minLen, int maxLen, String pattern) {
        if (validateLength(magicNumber,minLen,maxLen) && validateMagicNumber(magicNumber,pattern)) {
            return true;
        }
        return false;
    }

    public boolean validateMagicNumber(String str, String pattern) {
        if (TextUtils.isEmpty(str))
            return false;

        String regexAlphaNumeric = pattern;
        return str.matches(regexAlphaNumeric);

    }

    /**
     * 1 to 64 letters, digits, underscores, dots or spaces.
     */
    public boolean isValidAnalyticsUserId(String userId) {
        // \s also accepts tabs and line breaks, not only spaces.
        return isValidMagicNumber(userId, 1, 64, "^[a-zA-Z0-9_.\\s]*$");
    }

    /**
     * 1 to 20 letters, digits, underscores or spaces.
     */
    public boolean isValidAnalyticsString(String value) {
        return isValidMagicNumber(value, 1, 20, "^[a-zA-Z0-9_\\s]*$");
    }
}
