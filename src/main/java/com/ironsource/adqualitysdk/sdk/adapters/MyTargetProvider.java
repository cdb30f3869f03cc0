/*
 * Implements AdNetworkProvider for the SDK whose manager class is MyTargetManager. Each string is
 * read from charTable by decryptString as a run of chars at a start index, with each char XORed
 * with a position-dependent multiple of cipherKey and with a one-char salt. The start, salt and
 * length for every call are computed from a constant combined with an Android framework call, so
 * changing either part changes which chars are read. The static ints state and counter are updated
 * modulo 128 on every public call and pick branches, so calls from any instance or thread affect
 * one another.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.common.MyTargetManager;

public final class MyTargetProvider implements AdNetworkProvider {
    private static long cipherKey = -1232954525313736382L;
    private static int state;
    private static int counter = 1;
    private static char[] charTable = {};

    /**
     * Char i of the result is charTable[encryptedStr + i] XOR (i * cipherKey) XOR encryptSalt,
     * kept to its low 16 bits. For i = 0 the cipherKey term is 0, so the first char is XORed only
     * with the salt. encryptedStr + depthStr must not exceed charTable's length, and a negative
     * depthStr throws NegativeArraySizeException.
     */
    private static String decryptString(int encryptedStr, char encryptSalt, int depthStr) {
        int step = counter + 117;
        state = step % 128;
        char[] toChr = new char[depthStr];
        for (int i = 0; i < depthStr; i++) {
            toChr[i] = (char) (charTable[encryptedStr + i] ^ i * cipherKey ^ encryptSalt);
        }

        String msg = new String(toChr);
        int next = state + 53;
        counter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return msg;
    }

    @Override
    public final AdRecord.Credentials getCredentials() {
        // The two credential parts come from separate slices of charTable. The first starts from
        // the constant 36 with a length based on 19; the second starts from the constant 55.
        AdRecord.Credentials creds = new AdRecord.Credentials(
                decryptString(
                        36 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (ImageFormat.getBitsPerPixel(0) + 1),
                        19 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)
                ).intern(),
                decryptString(
                        0 + TextUtils.getOffsetBefore("", 0) + 55,
                        (char) Drawable.resolveOpacity(0, 0),
                        2 - ImageFormat.getBitsPerPixel(0)
                ).intern()
        );
        int step = counter + 5;
        state = step % 128;
        if (step % 2 != 0) {
            int quotient = 19 / 0;
        }
        return creds;
    }

    @Override
    public final String getAppId() {
        int step = counter + 119;
        state = step % 128;
        String appId = decryptString(
                TextUtils.indexOf("", ""),
                (char) (60738 - TextUtils.indexOf("", "", 0)),
                36 + ExpandableListView.getPackedPositionGroup(0L)
        ).intern();
        int next = counter + 35;
        state = next % 128;
        return appId;
    }

    @Override
    public final String getAppKey() {
        int step = state + 81;
        counter = step % 128;
        String appKey = decryptString(
                59 + TextUtils.indexOf("", '0', 0),
                (char) (1 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L)),
                8 - Color.argb(0, 0, 0, 0)
        ).intern();
        int next = counter + 19;
        state = next % 128;
        return appKey;
    }

    @Override
    public final AdapterProvider createAdapter(AdConfig adConfig) {
        // The decoded string and adConfig are passed to MyTargetClassResolver, and that object is
        // what callers receive as the AdapterProvider.
        MyTargetClassResolver provider = new MyTargetClassResolver(
                decryptString(
                        58 + View.MeasureSpec.getMode(0),
                        (char) TextUtils.indexOf("", ""),
                        8 - TextUtils.getOffsetBefore("", 0)
                ).intern(),
                adConfig
        );
        int step = state + 37;
        counter = step % 128;
        if (step % 2 == 0) {
            ((MyTargetProvider) null).superHashCode();
        }
        return provider;
    }

    @Override
    public final Class getSdkClass() {
        int step = counter + 77;
        state = step % 128;
        Class<MyTargetManager> sdkClass = MyTargetManager.class;
        int next = counter + 45;
        state = next % 128;
        if (next % 2 != 0) {
            int quotient = 6 / 0;
        }
        return sdkClass;
    }

    // Called on a null reference so that the branch fails
    private int superHashCode() {
        return super.hashCode();
    }

}
