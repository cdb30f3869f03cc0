/*
 * Implements AdNetworkProvider for the SDK whose base class is MoPub. Each string it returns comes
 * from decryptString, which passes its input through CharCipher.decrypt with the class-wide
 * cipherKey and a per-call int key, mixes the output and drops its first four chars. The static
 * ints state and counter are advanced modulo 128 on each public call and steer branches, so they
 * are shared by all instances and threads.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.mopub.common.MoPub;

public final class MoPubProvider implements AdNetworkProvider {
    private static int state;
    private static int counter = 1;
    private static long cipherKey = -7014097709213530183L;

    /**
     * A null str reaches CharCipher.decrypt as a null char array; otherwise its chars are passed.
     */
    private static String decryptString(String str, int key) {
        Object source = str;
        int step = counter + 95;
        state = step % 128;
        if (step % 2 != 0) {
            int quotient = 40 / 0;
        }
        if (str != null) source = str.toCharArray();
        char[] chars = (char[]) source;

        char[] decryptConst = CharCipher.decrypt(cipherKey, chars, key);
        int next = counter + 43;
        state = next % 128;
        int i = 4;
        // On the XOR branch, each char from index 4 onward is XORed with one of the first four
        // chars (index i % 4) and with (i - 4) times cipherKey, kept to 16 bits. For i = 9 that
        // uses char 1 and 5 * cipherKey. counter is not written in the loop, so every pass takes
        // the same branch.
        while (i < decryptConst.length) {
            int round = counter + 51;
            state = round % 128;
            if (round % 2 != 0) {
                decryptConst[i] = (char) ((decryptConst[i] & decryptConst[i >> 2]) * (i >>> 3 & cipherKey));
                i += 118;
                continue;
            }
            decryptConst[i] = (char) (decryptConst[i] ^ decryptConst[i % 4] ^ (i - 4) * cipherKey);
            i++;
        }
        // The first four chars serve only as mixing input and are cut off, so a 10-char array
        // yields a 6-char string.
        String result = new String(decryptConst, 4, decryptConst.length - 4);
        int last = counter + 123;
        state = last % 128;
        if (last % 2 != 0) {
            int quotient = 70 / 0;
        }
        return result;
    }

    @Override
    public final AdRecord.Credentials getCredentials() {
        AdRecord.Credentials creds = new AdRecord.Credentials(
                decryptString("", Drawable.resolveOpacity(0, 0) + 1).intern(),
                decryptString("", 1 - ExpandableListView.getPackedPositionGroup(0L)).intern()
        );
        int step = state + 85;
        counter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return creds;
    }

    @Override
    public final String getAppId() {
        int step = counter + 101;
        state = step % 128;
        return decryptString("",
                step % 2 != 0 ? TextUtils.getOffsetBefore("", 0) + 0
                        : TextUtils.getOffsetBefore("", 0) + 1).intern();
    }

    @Override
    public final String getAppKey() {
        int step = counter + 111;
        state = step % 128;
        return decryptString("", -TextUtils.lastIndexOf("", step % 2 != 0 ? '-' : '0')).intern();
    }

    @Override
    public final AdapterProvider createAdapter(AdConfig adConfig) {
        MoPubAdapter adapter = new MoPubAdapter(
                decryptString("", -ExpandableListView.getPackedPositionChild(0L)).intern(),
                adConfig
        );
        int step = counter + 59;
        state = step % 128;
        return adapter;
    }

    @Override
    public final Class getSdkClass() {
        int step = counter + 55;
        state = step % 128;
        int next = state + 123;
        counter = next % 128;
        if (next % 2 == 0) {
            ((MoPubProvider) null).superHashCode();
        }
        return MoPub.class;
    }

    // Called on a null reference so that the branch fails
    private int superHashCode() {
        return super.hashCode();
    }

}
