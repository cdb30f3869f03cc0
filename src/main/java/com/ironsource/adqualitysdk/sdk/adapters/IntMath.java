/*
 * Static int helpers. previousIndex steps back cyclically, so index 0 with size 5 gives 4. divide
 * and remainder truncate toward zero and throw ArithmeticException on a zero divisor.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class IntMath {
    public static int previousIndex(int index, int size) {
        return (index + size - 1) % size;
    }

    public static int affineIndex(int index, int offset, int scale) {
        return index * scale + offset;
    }

    public static int divide(int dividend, int divisor) {
        return dividend / divisor;
    }

    public static int remainder(int dividend, int divisor) {
        return dividend % divisor;
    }
}
