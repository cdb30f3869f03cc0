/*
 * Supplies the Snap integration through AdapterProvider: a credentials pair, an app id, an app
 * key, a new SnapAdapter, and AdKitApplication.class. Each string comes from decode with a numeric
 * factor, and the app id's factor depends on counter parity. decode xors every char with its index
 * times the factor and with xorKey, so the output has the same length as the input. The static
 * counters are shared by every call.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.snap.adkit.dagger.AdKitApplication;

public final class SnapProvider implements AdapterProvider {
    // Counters that only steer the opaque branches below
    private static int cycle;
    private static int phase = 1;
    /**
     * Only the low 16 bits take effect, because each xored value is truncated to a char.
     */
    private static long xorKey = -7969502174372201682L;

    // Decodes an obfuscated string by xor-ing each char with its position and the key
    private static String decode(String str, int factor) {
        Object source = str;
        int i = cycle + 121;
        phase = i % 128;
        int i1 = i % 2;
        // A null str leaves source null, so chars.length below throws a NullPointerException.
        if (str != null) {
            int i2 = phase + 35;
            cycle = i2 % 128;
            int i3 = i2 % 2;
            source = str.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] cArr = new char[chars.length];
        for (int i4 = 0; i4 < chars.length; i4++) {
            // The multiply binds before the xors. With factor 9091, index 0 uses only xorKey and
            // index 2 adds 18182. Applying decode twice with the same factor restores the input,
            // since xor undoes itself.
            cArr[i4] = (char) (int) (chars[i4] ^ i4 * factor ^ xorKey);
        }
        return new String(cArr);
    }

    @Override
    public AdRecord.StringPair getCredentials() {
        // The two factors differ, so the credential parts are decoded with different per-position
        // masks.
        AdRecord.StringPair stringPair = new AdRecord.StringPair(decode("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 49991).intern(), decode("", TextUtils.indexOf("", '0', 0, 0) + 40088).intern());
        int i = cycle + 83;
        phase = i % 128;
        int i1 = i % 2;
        return stringPair;
    }

    @Override
    public String getAppId() {
        int i = phase + 65;
        cycle = i % 128;
        // The factor is chosen by the parity of i, so the branch taken depends on the shared
        // counter state.
        String intern = decode("", i % 2 == 0 ? 1776 - ExpandableListView.getPackedPositionChild(0L)
                : 4062 % ExpandableListView.getPackedPositionChild(0L)).intern();
        int i1 = cycle + 77;
        phase = i1 % 128;
        if (i1 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }
        return intern;
    }

    @Override
    public String getAppKey() {
        int i = phase + 117;
        cycle = i % 128;
        int i1 = i % 2;
        String intern = decode("", (ViewConfiguration.getPressedStateDuration() >> 16) + 9091).intern();
        int i2 = phase + 85;
        cycle = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                ((SnapProvider) null).hashCode();
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }
        return intern;
    }

    @Override
    public com.ironsource.adqualitysdk.sdk.adapters.Adapter createAdapter(AdConfig adConfig) {
        // Each call builds a new SnapAdapter with the caller's AdConfig.
        Adapter snapAdapter = new SnapAdapter(decode("", 9091 - TextUtils.getOffsetBefore("", 0)).intern(), adConfig);
        int i = cycle + 77;
        phase = i % 128;
        int i1 = i % 2;
        return snapAdapter;
    }

    @Override
    public Class getSdkClass() {
        int i = phase + 51;
        cycle = i % 128;
        int i1 = i % 2;
        // Evaluating this literal needs the Snap AdKit classes present at run time.
        Class<AdKitApplication> cls = AdKitApplication.class;
        int i2 = cycle + 95;
        phase = i2 % 128;
        if (i2 % 2 != 0) {
            return cls;
        }
        try {
            int length = ((Object[]) null).length;
            return cls;
        } catch (Throwable th) {
            throw th;
        }
    }
}
