/*
 * Implements AdNetworkProvider for the SDK whose base class is Fyber, returning its credentials,
 * app id, app key, adapter and SDK class. Each string it hands out is built by decryptString from
 * a slice of charTable chosen by an int array, then interned. The static ints state and counter
 * are advanced modulo 128 on each public call and read to pick branches, so the order of calls
 * from any instance or thread affects which branch runs next.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import com.fyber.Fyber;

import java.io.UnsupportedEncodingException;

public final class FyberProvider implements AdNetworkProvider {
    private static int state = 1;
    private static int counter;
    private static char[] charTable = {};

    /**
     * Builds a string from a copy of length chars taken from charTable at offsets[0], in up to
     * four passes: a running-difference decode driven by the key bytes, a left rotation by
     * offsets[3], a reversal when keyUsed is true, and a per-char adjustment when offsets[2] is
     * positive. offsets needs at least four entries, and offset + length must lie within charTable
     * or arraycopy throws.
     */
    private static String decryptString(int[] offsets, String key, boolean keyUsed) {
        byte[] keyBytes = null;
        if (key != null) {
            try {
                keyBytes = key.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
            int step = state + 55;
            counter = step % 128;
        }
        int offset = offsets[0];
        int length = offsets[1];
        int keyValue = offsets[2];
        int shift = offsets[3];
        char[] source = charTable;
        char[] data = new char[length];
        System.arraycopy(source, offset, data, 0, length);
        if (keyBytes != null) {
            char[] decoded = new char[length];
            final char PAD_CHAR = 1;
            char prev = 0;
            // Each output char is twice the input char minus the previous output char, plus 1
            // where the key byte equals 1. prev starts at 0, so the first char is only doubled, or
            // doubled plus 1. keyBytes must be at least length bytes long.
            for (int i = 0; i < length; i++) {
                int step = counter + 71;
                state = step % 128;
                boolean isPad = (step % 2 == 0 ? keyBytes[i] == PAD_CHAR : keyBytes[i] == PAD_CHAR);
                if (isPad) {
                    decoded[i] = (char) ((data[i] << 1) + PAD_CHAR - prev);
                } else {
                    decoded[i] = (char) ((data[i] << 1) - prev);
                }
                prev = decoded[i];
            }
            data = decoded;
        }
        // Rotates left by shift, so "abcde" with shift 2 becomes "cdeab".
        if (shift > 0) {
            char[] decoded = new char[length];
            System.arraycopy(data, 0, decoded, 0, length);
            int keyLength = length - shift;
            System.arraycopy(decoded, 0, data, keyLength, shift);
            System.arraycopy(decoded, shift, data, 0, keyLength);
        }
        if (keyUsed) {
            int step = counter + 97;
            state = step % 128;
            char[] decoded = new char[length];
            // Reverses the array, so "cdeab" becomes "baedc".
            for (int d = 0; d < length; d++) {
                decoded[d] = data[length - d - 1];
                int next = counter + 73;
                state = next % 128;
            }
            data = decoded;
        }
        boolean needNumbers = keyValue > 0;
        if (needNumbers ? true : false) {
            int count = 0;
            // counter is not written inside this loop, so step has the same parity on every pass
            // and the whole loop takes one branch. Either every char is lowered by offsets[2], or
            // only the chars at indexes 0, 55, 110 and so on are raised by offsets[3].
            while (count < length) {
                int step = counter + 35;
                state = step % 128;
                if (step % 2 == 0) {
                    data[count] += offsets[3];
                    count += 55;
                    continue;
                }
                data[count] -= offsets[2];
                count++;
            }
        }
        return new String(data);
    }

    /*
     * Fyber credentials
     */
    @Override
    public final AdRecord.Credentials getCredentials() {
        AdRecord.Credentials creds = new AdRecord.Credentials(decryptString(new int[]{}, "", true).intern(), decryptString(new int[]{}, "", false).intern());
        int step = counter + 45;
        state = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return creds;
    }

    @Override
    public final String getAppId() {
        int step = counter + 101;
        state = step % 128;
        String appId;
        if (step % 2 != 0) {
            appId = decryptString(new int[]{}, "", true).intern();
        } else {
            appId = decryptString(new int[]{}, "", false).intern();
        }
        int next = state + 53;
        counter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return appId;
    }

    @Override
    public final String getAppKey() {
        int step = state + 109;
        counter = step % 128;
        String appKey = decryptString(new int[]{}, null, true).intern();
        int next = state + 25;
        counter = next % 128;
        if (next % 2 != 0) {
            int quotient = 71 / 0;
        }
        return appKey;
    }

    @Override
    public final AdapterProvider createAdapter(AdConfig adConfig) {
        FyberAdapter adapter = new FyberAdapter(decryptString(new int[]{}, null, true).intern(), adConfig);
        int step = counter + 39;
        state = step % 128;
        return adapter;
    }

    /*
     * Fyber SDK class
     */
    @Override
    public final Class getSdkClass() {
        int step = state + 79;
        counter = step % 128;
        Class<Fyber> sdkClass = Fyber.class;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int next = state + 123;
        counter = next % 128;
        return sdkClass;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
