/*
 * getDeviceId first reads an identifier from the system secure settings through the application
 * context. If that read returns null, it logs a debug message and falls back to an identifier kept
 * in private shared preferences. The first fallback call creates a random UUID and stores it, so
 * later calls return the same value. trackEvent and reportEvent pass messages to DebugLog at info
 * and debug level. The setting, log, preference file and key strings are all built by
 * decryptString.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.UUID;

public final class DeviceIds {

    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), decryptString("", 10 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern());
        // Only null triggers the fallback; an empty string from settings is returned as is.
        if (deviceId != null) {
            return deviceId;
        }
        // Fall back to a random identifier persisted in shared preferences
        String tag = decryptString("", AndroidCharacter.getMirror('0') - 17).intern();
        float length = PointF.length(0.0F, 0.0F);
        DebugLog.debug(tag, decryptString("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 46).intern());
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(decryptString("", (ViewConfiguration.getScrollBarSize() >> 8) + 11).intern(), 0);
        deviceId = prefs.getString(decryptString("", 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), null);
        // Covers both a missing key, which yields the null default, and a stored empty string.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            // commit writes synchronously, so the new value is saved before it is returned.
            prefs.edit().putString(decryptString("", 18 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), deviceId).commit();
        }
        return deviceId;
    }

    public static void trackEvent(String identifier, String message) {
        DebugLog.info(identifier, message);
    }

    public static void reportEvent(String identifier, String message) {
        DebugLog.debug(identifier, message);
    }

    /**
     * Four fixed keys, passed to CharCipher.transform in the order three, four, one, two.
     */
    private static char keyOne = 20521;

    private static char keyTwo = 7457;

    private static char keyThree = 44683;

    private static char keyFour = 64876;

    /**
     * Input must be non-null and of even length, because chars are taken in pairs. Length must not
     * exceed the input length.
     */
    private static String decryptString(String input, int length) {
        char[] inputChars = (input != null) ? input.toCharArray() : null;
        char[] output = new char[inputChars.length];
        char[] workChars = new char[2];
        int index = 0;
        // Loops exactly while index is below the input length, moving two chars per pass.
        while ((index < inputChars.length ? (char) 12 : (char) 8) == 12) {
            workChars[0] = inputChars[index];
            workChars[1] = inputChars[index + 1];
            CharCipher.transform(workChars, keyThree, keyFour, keyOne, keyTwo);
            output[index] = workChars[0];
            output[index + 1] = workChars[1];
            index += 2;
        }
        String decryptedString = new String(output, 0, length);
        return decryptedString;
    }
}
