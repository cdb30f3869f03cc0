/*
 * Supplies the TikTok ad SDK integration: credentials, app id, app key and the adapter's name are
 * decoded by decrypt from the static character table, and getSdkClass returns the TTAdSdk class.
 * Each public method steps the shared static fields counter and state by fixed amounts modulo 128.
 * In getAppId, the parity of that step decides whether the decoded text is reversed, so results
 * can depend on the history of earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TikTokAdsProvider implements AdapterProvider {
    @Override
    public final AdRecord.StringPair getCredentials() {
        AdRecord.StringPair stringPair = new AdRecord.StringPair(decrypt(new int[]{}, "", true).intern(), decrypt(new int[]{}, "", true).intern());
        int exitStep = counter + 101;
        state = exitStep % 128;
        int exitParity = exitStep % 2;
        return stringPair;
    }
    @Override
    public final String getAppId() {
        int step = counter + 79;
        state = step % 128;
        // An even step decodes without reversal and an odd step decodes with it. For example,
        // counter 1 gives step 80, which is even, so no reversal is applied.
        return ((step % 2 == 0 ? 52 : 24) != 24
                ? decrypt(new int[]{}, "", false)
                : decrypt(new int[]{}, "", true)).intern();
    }
    @Override
    public final String getAppKey() {
        int entryStep = counter + 45;
        state = entryStep % 128;
        int entryParity = entryStep % 2;
        String str = decrypt(new int[]{}, "", false).intern();
        int exitStep = counter + 63;
        state = exitStep % 128;
        if ((exitStep % 2 == 0 ? 36 : 59) != 59) {
            try {
                int length = ((Object[]) null).length;
                return str;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }
    @Override
    public final Adapter createAdapter(AdConfig adConfig) {
        ProviderLoader providerLoader = new ProviderLoader(decrypt(new int[]{}, "", false).intern(), adConfig);
        int exitStep = counter + 71;
        state = exitStep % 128;
        int exitParity = exitStep % 2;
        return providerLoader;
    }
    @Override
    public final Class getSdkClass() {
        int entryStep = counter + 33;
        state = entryStep % 128;
        int entryParity = entryStep % 2;
        int exitStep = state + 11;
        counter = exitStep % 128;
        int exitParity = exitStep % 2;
        return TTAdSdk.class;
    }
    // Rolling counters used by the obfuscated control flow.
    private static int counter;
    private static int state = 1;
    private static char[] table = {};

    // Decodes a string from the character table: per-character flags, rotation, optional reversal and shift.
    private static String decrypt(int[] params, String str, boolean reverse) {
        try {
            int index = 0;
            byte[] flags = (byte[]) ((str != null ? 1 : 0) == 1 ? str.getBytes("") : str);
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = table;
            char[] cArr = new char[length];
            System.arraycopy(source, offset, cArr, 0, length);
            if (flags != null) {
                char[] cArr2 = new char[length];
                char prev = '\0';
                // Each flag byte picks the formula for its position: 1 gives 2c+1-prev, and any
                // other value gives 2c-prev. prev is the previously decoded char, so the positions
                // are chained. For example, chars 5 and 7 with flags 0 and 1 decode to 10-0=10 and
                // then 15-10=5.
                for (int position = 0; (position < length ? 0 : 1) == 0; position++) {
                    if (flags[position] == 1) {
                        int flagStep = counter + 117;
                        state = flagStep % 128;
                        if (flagStep % 2 == 0) {
                            cArr2[position] = (char) (cArr[position] / 1 / 0 >>> prev);
                        } else {
                            cArr2[position] = (char) ((cArr[position] << 1) + 1 - prev);
                        }
                        int afterStep = counter + 49;
                        state = afterStep % 128;
                        int afterParity = afterStep % 2;
                    } else {
                        cArr2[position] = (char) ((cArr[position] << 1) - prev);
                    }
                    prev = cArr2[position];
                }
                cArr = cArr2;
            }
            // Moves the first rotation chars to the end. For example, "abcde" with rotation 2 has
            // split 3 and becomes "cdeab". rotation must not exceed length, or split goes negative
            // and arraycopy throws.
            if (rotation > 0) {
                char[] cArr3 = new char[length];
                System.arraycopy(cArr, 0, cArr3, 0, length);
                int split = length - rotation;
                System.arraycopy(cArr3, 0, cArr, split, rotation);
                System.arraycopy(cArr3, rotation, cArr, 0, split);
            }
            if ((reverse ? 1 : 0) != 0) {
                char[] cArr4 = new char[length];
                int reverseStep = counter + 31;
                state = reverseStep % 128;
                int reverseParity = reverseStep % 2;
                // Position i takes the char from length-1-i, mirroring the whole array.
                for (int position = 0; (position < length ? 51 : 56) != 56; position++) {
                    cArr4[position] = cArr[length - position - 1];
                }
                cArr = cArr4;
            }
            if ((shift > 0 ? 0 : 1) != 1) {
                int shiftStep = state + 59;
                counter = shiftStep % 128;
                if (shiftStep % 2 != 0) {}
                // Compound subtraction narrows back to char, so values wrap modulo 65536 on
                // underflow. For example, 'd' (100) minus shift 3 gives 'a' (97).
                for (; index < length; index++) {
                    cArr[index] -= params[2];
                }
            }
            return new String(cArr);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
