/*
 * Leaf node holding a Boolean constant, evaluated as-is by Value.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class BooleanValue extends Value<Boolean> {
    public BooleanValue(Boolean value, TaggedValue label) {
        super(value, label);
    }
}
