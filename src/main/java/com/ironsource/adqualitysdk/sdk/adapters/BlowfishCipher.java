/*
 * Encrypts or decrypts one block in the Blowfish style: four 16-bit chars hold two 32-bit halves,
 * and roundFunction mixes them through the S-boxes of the shared BlowfishTables instance.
 * processBlock runs sixteen Feistel rounds with an 18-entry subkey array. When z is false it
 * reverses that array in place for decryption and then restores it.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class BlowfishCipher {

    public static int roundFunction(int i) {
        BlowfishTables blowfishTables = BlowfishTables.INSTANCE;
        // Splits i into four bytes, high byte first, and each picks an entry from its own S-box.
        // Int addition wraps mod 2^32.
        return ((blowfishTables.sBox[0][i >>> 24] + blowfishTables.sBox[1][(i >>> 16) & 255]) ^ blowfishTables.sBox[2][(i >>> 8) & 255]) + blowfishTables.sBox[3][i & 255];
    }

    // Runs the 16 rounds over a block of four chars; when z is false the subkeys are used in reverse order.
    public static int[] processBlock(char[] cArr, int[] iArr, boolean z) {
        int left = (cArr[0] << 16) + cArr[1];
        int right = (cArr[2] << 16) + cArr[3];
        if (!z) {
            reverseKeys(iArr);
        }
        int round = 0;
        while (round < 16) {
            int mixed = left ^ iArr[round];
            left = right ^ roundFunction(mixed);
            round++;
            right = mixed;
        }
        // The loop leaves the halves swapped, so the output is (right^iArr[17], left^iArr[16]). It
        // is returned and also written back into cArr.
        int i3 = left ^ iArr[16];
        int i4 = iArr[17] ^ right;
        int[] result = {i4, i3};
        cArr[0] = (char) (i4 >>> 16);
        cArr[1] = (char) i4;
        cArr[2] = (char) (i3 >>> 16);
        cArr[3] = (char) i3;
        if (!z) {
            reverseKeys(iArr);
        }
        return result;
    }

    public static void reverseKeys(int[] iArr) {
        for (int i = 0; i < iArr.length / 2; i++) {
            int i2 = iArr[i];
            iArr[i] = iArr[(iArr.length - i) - 1];
            iArr[(iArr.length - i) - 1] = i2;
        }
    }
}
