/*
 * Evaluates a plus node by resolving both operands against the same scope and context, then either
 * concatenates strings or sums numbers in the widest operand type. getLabel rebuilds its label at
 * call time with a decoder that transforms characters in pairs, using four static key characters.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.ViewConfiguration;

public final class Addition extends JsonPair {

    public Addition(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    private static char firstChar = '\u62d1';
    private static char secondChar = '\ubb44';
    private static char thirdChar = '\u5c80';
    private static char fourthChar = '\ub054';

    // Decodes the sequence two characters at a time
    private static String decodeString4(String sequence, int offset) {
        
        char[] input = (sequence != null) ? sequence.toCharArray() : null;
        char[] output = new char[input.length];
        

        char[] block = new char[2];
        for (int i = 0; i < input.length; i += 2) {
            block[0] = input[i];
            block[1] = input[i+1];
            
            CharCipher.transform(block,thirdChar, fourthChar, firstChar, secondChar); 
            output[i] = block[0];
            output[i+1] = block[1];
        }
        // Only the first offset characters become the result, so offset also acts as the decoded
        // length.
        String result = new String(output, 0, offset);
        return result;
    }
    
    @Override
    public JsonValue handle(Environment scope, RuntimeContext bridgeContext) {
        JsonValue first = getFirst().resolve(scope, bridgeContext);
        JsonValue second = getSecond().resolve(scope, bridgeContext);

        // if either is a string, use string concatenation
        if ( first.getValue() instanceof String || second.getValue() instanceof String) {
            return new JsonValue(new StringBuilder().append(first.getValue()).append(second.getValue()).toString());
        }

        Number firstNumber = first.asNumber();
        Number secondNumber = second.asNumber();

        // Widening order is double, then long, then int: 1.5 + 2 gives 3.5 and 2 + 3L gives the
        // long 5.
        if ( firstNumber instanceof Double || secondNumber instanceof Double) {
            return new JsonValue(firstNumber.doubleValue() + secondNumber.doubleValue());
        }

        if ( firstNumber instanceof Long || secondNumber instanceof Long) {
            return new JsonValue(firstNumber.longValue() + secondNumber.longValue());
        }

        // Two ints add as int, so overflow wraps silently, e.g. Integer.MAX_VALUE + 1 becomes
        // Integer.MIN_VALUE.
        return new JsonValue(firstNumber.intValue() + secondNumber.intValue());
    }

    @Override
    public String getLabel() {
    String obfLabel = decodeString4("\ue409\u62dc", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
    return obfLabel;
    }
}
