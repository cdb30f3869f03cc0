/*
 * Supplies the Smaato integration through AdapterProvider: a credentials pair, an app id, an app
 * key, a new SmaatoAdapter, and SmaatoSdk.class. Each string comes from decode and is interned.
 * decode picks one of three sources in a fixed order: the bytes of encoded when useBytes is set,
 * otherwise the chars of str when useChars is set, otherwise the int array. Each source is read
 * back to front, shifted, looked up in the alphabet table, and reduced by charOffset. The static
 * counters are shared and updated on each call.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoProvider implements AdapterProvider {
    // Counters that only steer the opaque branches below
    private static int phase = 1;
    private static int cycle;
    /**
     * Checked before useChars, so while it is true only the byte path runs and encoded must be
     * non-null; otherwise bytes.length throws inside the try.
     */
    private static boolean useBytes = true;
    private static char[] alphabet = {};
    /**
     * Subtracted from every table entry, so the table holds each output char raised by this
     * amount.
     */
    private static int charOffset = 49;
    private static boolean useChars = true;

    // Decodes an obfuscated string by reading indices into the alphabet table in reverse order
    private static String decode(int[] indices, String str, int shift, String encoded) {
        try {
            Object source = str;
            // getBytes with a charset name throws the checked UnsupportedEncodingException, which
            // is why the whole body sits in a try that rethrows through sneakyThrow.
            byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            int index = 0;
            if (str != null) {
                source = str.toCharArray();
                int i = cycle + 61;
                phase = i % 128;
                int i1 = i % 2;
            }
            char[] chars = (char[]) source;
            char[] table = alphabet;
            int offset = charOffset;
            if (useBytes) {
                int i = phase + 53;
                cycle = i % 128;
                int i1 = i % 2;
                int length = bytes.length;
                char[] result = new char[length];
                for (int j = 0; j < length; j++) {
                    // Output is reversed and the shift is added: with bytes {3, 7} and shift 10,
                    // result[0] is table[17] - offset and result[1] is table[13] - offset. Bytes
                    // are signed, so a negative byte lowers the index.
                    result[j] = (char) (table[bytes[length - 1 - j] + shift] - offset);
                }
                return new String(result);
            }
            if (useChars) {
                int i = cycle + 83;
                phase = i % 128;
                char[] result;
                int length;
                int start;
                if (i % 2 == 0) {
                    length = chars.length;
                    result = new char[length];
                    start = 1;
                } else {
                    length = chars.length;
                    result = new char[length];
                    start = 0;
                }
                // On this path the shift is subtracted instead of added. start is 1 or 0 depending
                // on counter parity, and any slot the loop skips stays '\0'.
                for (; start < length; start++) {
                    int i1 = phase + 123;
                    cycle = i1 % 128;
                    int i2 = i1 % 2;
                    result[start] = (char) (table[chars[length - 1 - start] - shift] - offset);
                }
                return new String(result);
            }
            // Used only when both flags are false; indices must then be non-null.
            int length = indices.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                result[index] = (char) (table[indices[length - 1 - index] - shift] - offset);
            }
            return new String(result);
        } catch (Throwable th) {
            // Any failure, including a bad table index, leaves decode as an unchecked throw
            // without a throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public AdRecord.StringPair getCredentials() {
        // Both parts are interned, so repeated calls return the same String instances for equal
        // text.
        AdRecord.StringPair stringPair = new AdRecord.StringPair(decode(null, null, View.getDefaultSize(0, 0) + 127, "").intern(), decode(null, null, 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "").intern());
        int i = cycle + 61;
        phase = i % 128;
        int i1 = i % 2;
        return stringPair;
    }

    @Override
    public String getAppId() {
        int i = cycle + 53;
        phase = i % 128;
        int i1 = i % 2;
        String intern = decode(null, null, ExpandableListView.getPackedPositionChild(0L) + 128, "").intern();
        int i2 = phase + 5;
        cycle = i2 % 128;
        if (i2 % 2 == 0) {
            return intern;
        }
        try {
            ((SmaatoProvider) null).hashCode();
            return intern;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String getAppKey() {
        int i = phase + 91;
        cycle = i % 128;
        int i1 = i % 2;
        String intern = decode(null, null, 127 - (KeyEvent.getMaxKeyCode() >> 16), "").intern();
        int i2 = phase + 75;
        cycle = i2 % 128;
        if (i2 % 2 != 0) {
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
    public com.ironsource.adqualitysdk.sdk.adapters.Adapter createAdapter(AdConfig adConfig) {
        // Each call builds a new adapter from the caller's AdConfig; nothing is cached.
        Adapter smaatoAdapter = new SmaatoAdapter(decode(null, null, Color.alpha(0) + 127, "").intern(), adConfig);
        int i = cycle + 83;
        phase = i % 128;
        int i1 = i % 2;
        return smaatoAdapter;
    }

    @Override
    public Class getSdkClass() {
        int i = cycle + 69;
        phase = i % 128;
        int i1 = i % 2;
        int i2 = cycle + 89;
        phase = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return SmaatoSdk.class;
            } catch (Throwable th) {
                throw th;
            }
        }
        return SmaatoSdk.class;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
