/*
 * A shared base for ordering comparisons such as LessThan. It adds only fallbackCompare, which
 * always throws a RuntimeException whose message joins two decoded pieces of text with both
 * operands. decode splits its input into char pairs and runs each pair through PairCipher with
 * four static keys.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.view.ViewConfiguration;

/**
 * Base for comparisons whose fallback path fails instead of answering.
 */
public abstract class OrderComparison extends ComparisonOperation {
    // Counters that drive the opaque branch selection.
    private static int flowState = 1;
    /**
     * The keys reach PairCipher.decrypt in the order key0, key1, key2, key3, not in declaration
     * order.
     */
    private static char key3 = '\u23f3';
    private static char key0 = '\uaacf';
    private static int flowCounter;
    private static char key1 = '\u8fb7';
    private static char key2 = '\u4b8e';

    public OrderComparison(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    /**
     * Decrypts chars two at a time with PairCipher and four fixed keys. encoded must be non-null
     * and of even length; length trims the result.
     */
    private static String decode(String encoded, int length) {
        char[] chars = null;
        int step = flowCounter + 77;
        flowState = step % 128;
        if (step % 2 == 0) {
            // always throws ArithmeticException
            int trap = 52 / 0;
            if (encoded != null) {
                chars = encoded.toCharArray();
            }
        } else if (encoded != null) {
            chars = encoded.toCharArray();
        }
        // The output has the full encoded length; only the first length chars are returned.
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        for (int pos = 0; pos < chars.length; pos += 2) {
            int next = flowState + 109;
            flowCounter = next % 128;
            int parity = next % 2;
            pair[0] = chars[pos];
            // Each pass consumes chars pos and pos + 1, so an odd input length would make the last
            // pass read past the end.
            int nextPos = pos + 1;
            pair[1] = chars[nextPos];
            // pair is read back after the call, so decrypt rewrites it in place; the same two-char
            // buffer is reused on every pass.
            PairCipher.decrypt(pair, key0, key1, key2, key3);
            result[pos] = pair[0];
            result[nextPos] = pair[1];
        }
        // A count larger than chars.length throws; for example, 16 decrypted chars with a length
        // of 15 keep only the first 15.
        return new String(result, 0, length);
    }

    /**
     * Operands are appended through String.valueOf, so null operands print as "null" in the
     * message.
     */
    @Override
    final boolean fallbackCompare(Object first, Object second) {
        // Always throws, naming both operands, so reaching the fallback never silently yields
        // false. Color.blue(0) is 0, so the second piece keeps 5 chars.
        throw new RuntimeException(new StringBuilder()
                .append(decode("\udf90\ucf1c\ucaf9\ubeb4\u30fe\u57fd\u4463\u923e\uc53e\u7da7\u413f\u2a30\u3789\ub1d6\ud384\u2c0e",
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15).intern()).append(first)
                .append(decode("\u46fe\u3d14\u273c\u5167\ud384\u2c0e", 5 - Color.blue(0)).intern()).append(second).toString());
    }
}
