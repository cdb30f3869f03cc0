/*
 * Negates one child expression: handle resolves the inner node and inverts its boolean view.
 * toString prints a decoded prefix followed by the inner node's text, where the prefix comes from
 * a block decoder that runs pairs of ints through BlowfishCipher with a static 18-entry key table.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;

public final class LogicalNot extends AbstractHandler {
    private AbstractHandler inner;

    public LogicalNot(AbstractHandler inner, TaggedValue tag) {
        super(tag);
        this.inner = inner;
    }
    
    // Decodes pairs of ints as 4-char blocks through the block cipher
    private static String decodeString(int[] pKey, int pLength) {
        char[] rchars = new char[pKey.length << 1];
        char[] cipher = { 0, 0, 0, 0 };
        // The table is cloned so the static copy is not handed to processBlock directly.
        int[] key = (int[]) table.clone();
        for (int i = 0; i < pKey.length; i = i + 2) {
            // Each int splits into its high and low 16 bits, so 0x00410042 would supply the
            // characters 0x41 and 0x42; two ints fill one four-character block.
            cipher[0] = (char) (pKey[i] >> 16);
            cipher[1] = (char) (pKey[i]);
            cipher[2] = (char) (pKey[i + 1] >> 16);
            cipher[3] = (char) (pKey[i + 1]);

            BlowfishCipher.processBlock(cipher, key, false);
            rchars[i * 2] = cipher[0];
            rchars[i * 2 + 1] = cipher[1];
            rchars[i * 2 + 2] = cipher[2];
            rchars[i * 2 + 3] = cipher[3];
        }
        String result = new String(rchars, 0, pLength);
        return result;
    }

    private static int[] table = new int[18];

    @Override
    public String toString() {
        String obfLabel =  new StringBuilder().append(decodeString(new int[]{ 1412248275, 1961798265 }, 1 - Color.green(0)).intern()).append(inner).toString();
        return obfLabel;
    }
    
    @Override
    public JsonValue handle(Environment scope, RuntimeContext bridgeContext) {
        return new JsonValue(!inner.resolve(scope, bridgeContext).asBoolean());
    }
}
