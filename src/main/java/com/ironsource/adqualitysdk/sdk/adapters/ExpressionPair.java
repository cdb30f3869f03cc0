/*
 * Base for handlers built from two operand handlers, left and right. It stores the operands,
 * compares and hashes by both, and prints them joined by fixed texts from unscramble. Subclasses
 * such as JsonLookup read the operands through getLeft and getRight inside their handle methods.
 * The static counters are shared by every instance and are rewritten as a side effect of these
 * methods.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.ViewConfiguration;

public abstract class ExpressionPair extends AbstractHandler {
    private AbstractHandler left;
    private AbstractHandler right;
    private static int counterA;
    private static int counterB = 1;
    private static long key = 6414035840126779556L;

    ExpressionPair(AbstractHandler left, AbstractHandler right, TaggedValue label) {
        super(label);
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Classes must match exactly, so two different subclasses holding equal operands are never
        // equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExpressionPair expressionPair = (ExpressionPair) obj;
        // The left operands are compared with null-safe equality, so two null lefts count as
        // equal. A mismatch ends in false.
        if (this.left != null ? !this.left.equals(expressionPair.left) : expressionPair.left != null) {
            int i = counterA + 17;
            counterB = i % 128;
            if (i % 2 == 0) {
                // Counter-driven branch that deliberately throws ArithmeticException.
                int fault = 28 / 0;
            }
            return false;
        }
        // With a non-null right, the result is simply whether the rights are equal.
        if (this.right != null) {
            counterA = (counterB + 17) % 128;
            return this.right.equals(expressionPair.right);
        }
        if (expressionPair.right != null) {
            return false;
        }
        int i = counterA + 5;
        counterB = i % 128;
        return i % 2 != 0;
    }

    @Override
    public int hashCode() {
        int i;
        if (this.left == null) {
            i = 0;
        } else {
            counterA = (counterB + 121) % 128;
            i = this.left.hashCode();
        }
        // The hash is 31 * hash(left) + hash(right), and a null operand counts as 0. For example,
        // a left hash of 2 with a null right gives 62.
        int i2 = i * 31;
        int i3 = 0;
        if (this.right == null) {
            counterB = (counterA + 121) % 128;
        } else {
            i3 = this.right.hashCode();
        }
        int result = i2 + i3;
        counterB = (counterA + 41) % 128;
        return result;
    }

    @Override
    public String toString() {
        // Both operands are printed with toString, so a null left or right throws
        // NullPointerException here, although equals and hashCode accept nulls.
        String obj = new StringBuilder().append(this.left.toString()).append(unscramble("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 30539).intern()).append(this.right.toString()).append(unscramble("", 26681 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()).toString();
        int i = counterB + 1;
        counterA = i % 128;
        if (i % 2 != 0) {
            int fault = 85 / 0;
        }
        return obj;
    }

    /**
     * Package-private accessor that subclasses use during handle to reach the left operand.
     */
    final AbstractHandler getLeft() {
        counterA = (counterB + 85) % 128;
        AbstractHandler configSource = this.left;
        int i = counterB + 23;
        counterA = i % 128;
        if (i % 2 == 0) {
            return configSource;
        }
        // Counter-driven branch that deliberately throws NullPointerException.
        int length = ((Object[]) null).length;
        return configSource;
    }

    /**
     * Package-private accessor for the right operand, used the same way as getLeft.
     */
    final AbstractHandler getRight() {
        counterA = (counterB + 121) % 128;
        AbstractHandler configSource = this.right;
        int i = counterB + 49;
        counterA = i % 128;
        if (i % 2 == 0) {
            return configSource;
        }
        ((ExpressionPair) null).superHashCode();
        return configSource;
    }

    /**
     * Maps encoded to a char array of the same length. Each visited character is combined with its
     * index, the seed and the static key, and the shared counter picks which formula applies.
     */
    private static String unscramble(String encoded, int seed) {
        int i1 = counterA + 3;
        counterB = i1 % 128;
        int i3 = 0;
        // A null encoded gives a null array, so reading its length on the next line throws
        // NullPointerException.
        char[] cArr = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char[] cArr2 = new char[cArr.length];
        while (i3 < cArr.length) {
            int i4 = counterA + 63;
            counterB = i4 % 128;
            if (i4 % 2 != 0) {
                cArr2[i3] = (char) (int) (cArr[i3] ^ i3 * seed ^ key);
                i3++;
                continue;
            }
            cArr2[i3] = (char) (int) ((cArr[i3] | i3 % seed) + key);
            i3 += 101;
        }
        return new String(cArr2);
    }

    /**
     * Calls the superclass hashCode, bypassing the operand-based override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
