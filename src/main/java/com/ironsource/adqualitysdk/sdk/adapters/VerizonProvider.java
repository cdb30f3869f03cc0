/*
 * Supplies the Verizon integration through AdapterProvider: a credentials pair, an app id, an app
 * key, a new VerizonAdapter, and VASAds.class. Every string is produced by decode and interned.
 * decode xors each char with its index times a factor and with xorKey, truncated to 16 bits. The
 * static phase and cycle counters are advanced on each call, including once per char inside
 * decode.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.verizon.ads.VASAds;

public final class VerizonProvider implements AdapterProvider {
    /**
     * Only its low 16 bits matter, because each result is cast to char.
     */
    private static long xorKey = 5774098867856357965L;
    // Counters that only steer the opaque branches below
    private static int phase = 1;
    private static int cycle;

    // Decodes an obfuscated string by xor-ing each char with its position and the key
    private static String decode(String str, int factor) {
        Object source = str;
        // A null str leaves chars null, and chars.length then throws a NullPointerException.
        if (str != null) {
            int i = cycle + 113;
            phase = i % 128;
            int i1 = i % 2;
            source = str.toCharArray();
            int i2 = phase + 97;
            cycle = i2 % 128;
            int i3 = i2 % 2;
        }
        char[] chars = (char[]) source;
        char[] cArr = new char[chars.length];
        for (int i4 = 0; i4 < chars.length; i4++) {
            int i = cycle + 75;
            phase = i % 128;
            int i1 = i % 2;
            // Example with factor 3907: the char at index 1 is xored with 3907 and then with
            // xorKey, and the char at index 0 only with xorKey.
            cArr[i4] = (char) (int) (chars[i4] ^ i4 * factor ^ xorKey);
        }
        return new String(cArr);
    }

    @Override
    public AdRecord.StringPair getCredentials() {
        // The two parts use different factors, so they are unmasked with different per-position
        // sequences.
        AdRecord.StringPair stringPair = new AdRecord.StringPair(decode("", View.getDefaultSize(0, 0) + 28393).intern(), decode("", 1097 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
        int i = cycle + 69;
        phase = i % 128;
        int i1 = i % 2;
        return stringPair;
    }

    @Override
    public String getAppId() {
        int i = phase + 55;
        cycle = i % 128;
        // The branch is picked by counter parity; both arms call decode on the same text and
        // differ only in how the factor is formed.
        return (i % 2 == 0
                ? decode("", KeyEvent.getDeadChar(0, 0) + 52691)
                : decode("", 52691 - KeyEvent.getDeadChar(0, 0))).intern();
    }

    @Override
    public String getAppKey() {
        int i = cycle + 105;
        phase = i % 128;
        // The factor depends on the parity of i, so the shared counter state selects the
        // expression.
        String intern = decode("", i % 2 != 0 ? (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3907 : 25027 << (ViewConfiguration.getScrollBarFadeDuration() >> 93)).intern();
        int i1 = cycle + 11;
        phase = i1 % 128;
        if (i1 % 2 != 0) {
            return intern;
        }
        try {
            int length = ((Object[]) null).length;
            return intern;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public com.ironsource.adqualitysdk.sdk.adapters.Adapter createAdapter(AdConfig adConfig) {
        // A new adapter is built on every call with the caller's AdConfig.
        Adapter verizonAdapter = new VerizonAdapter(decode("", 3907 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), adConfig);
        int i = phase + 73;
        cycle = i % 128;
        if (i % 2 != 0) {
            try {
                int i1 = 50 / 0;
                return verizonAdapter;
            } catch (Throwable th) {
                throw th;
            }
        }
        return verizonAdapter;
    }

    @Override
    public Class getSdkClass() {
        // Returning VASAds.class needs the Verizon ads SDK present at run time, or resolution
        // fails with NoClassDefFoundError.
        int i = phase + 15;
        cycle = i % 128;
        int i1 = i % 2;
        int i2 = cycle + 41;
        phase = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return VASAds.class;
            } catch (Throwable th) {
                throw th;
            }
        }
        return VASAds.class;
    }
}
