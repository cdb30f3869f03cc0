/*
 * Runs a Feistel-style transform over one 64-bit block held as two 32-bit halves, writing the
 * result into a caller-supplied two-element array.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class BlockCipher {

    // Feistel rounds over one 64-bit block; keys are reversed while decrypting.
    public static void cryptBlock(int left, int right, boolean encrypt, int rounds, int[] keys, int[][] sBoxes, int[] out) {
        if (!encrypt) {
            // Reverses the caller's key array in place; the second reversal after the rounds
            // restores the original order before returning.
            reverseKeys(keys);
        }
        for (int round = 0; round < rounds; round++) {
            int mixed = left ^ keys[round];
            // Each byte of mixed, from the top byte down, indexes one of four S-boxes, so every
            // table needs at least 256 entries.
            left = right ^ (((sBoxes[0][mixed >>> 24] + sBoxes[1][(mixed >>> 16) & 255]) ^ sBoxes[2][(mixed >>> 8) & 255]) + sBoxes[3][mixed & 255]);
            right = mixed;
        }
        // The last two keys whiten the output, so keys needs at least rounds + 2 entries.
        int finalLeft = left ^ keys[keys.length - 2];
        int finalRight = right ^ keys[keys.length - 1];
        if (!encrypt) {
            reverseKeys(keys);
        }
        // The halves are written swapped.
        out[0] = finalRight;
        out[1] = finalLeft;
    }

    private static void reverseKeys(int[] keys) {
        for (int i = 0; i < keys.length / 2; i++) {
            int swap = keys[i];
            keys[i] = keys[(keys.length - i) - 1];
            keys[(keys.length - i) - 1] = swap;
        }
    }
}
