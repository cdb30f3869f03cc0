/*
 * Holds a string literal leaf and passes the value through StringInterner before storing it.
 * toString renders the value between two decoded fragments, both decoded from the same sequence
 * with different offsets produced from runtime calls.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;

public final class StringValue extends Value<String> {
    public StringValue(String value, TaggedValue label) {
        super(StringInterner.internString(value), label);
    }

    private static long key = -6819172158424390153L;

    // Decodes the sequence; the first four output characters act as a rolling key
    private static String decodeString(String sequence, int offset) {
        
        char[] input = (sequence!=null) ? sequence.toCharArray() : null;
        // BitShuffler supplies the working block; its first four characters are mixed into each
        // later character and dropped from the result.
        char[] block = BitShuffler.shuffle(key, input, offset);
        for (int i = 4; i < block.length; i++) {
            block[i] = (char) (block[i] ^ block[i % 4]  ^ 
                     ((i - 4) * key ));
        }
        String result = new String(block, 4, block.length - 4);
        return result;
    }

    @Override
    public String toString() {
        String obfLabel = new StringBuilder().append(decodeString("\u7967\uc3cb\u3369\u7945\uad66", -android.os.Process.getGidForName("")).intern()).append(super.toString()).append(decodeString("\u7967\uc3cb\u3369\u7945\uad66", 1 - View.MeasureSpec.getSize(0)).intern()).toString();
        return obfLabel;
    }
}
