package com.ironsource.adqualitysdk.sdk.adapters;

public final class BitShuffler {

    /**
     * Переставляет символы: те, у которых бит маски равен bIndex, занимают первые четыре
     * позиции, остальные идут начиная с четвёртой.
     */
    public static char[] shuffle(long mask, char[] text, int bIndex) {
        char[] result = new char[text.length];
        int a = 0;
        int b = 4;
        for (int i = 0; i < text.length; i++) {
            // If text has four or fewer chars, b starts at or past the end, so every char goes to
            // the front slots in order.
            if (((mask >>> i) & 1) == bIndex && a < 4 || b >= result.length) {
                result[a] = text[i];
                a++;
            } else {
                result[b] = text[i];
                b++;
            }
        }
        return result;
    }
}
