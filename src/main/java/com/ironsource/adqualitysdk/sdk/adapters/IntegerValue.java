/*
 * Leaf node holding an Integer constant, evaluated as-is by Value.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class IntegerValue extends Value<Integer> {
    public IntegerValue(Integer value, TaggedValue label) {
        super(value, label);
    }
}
