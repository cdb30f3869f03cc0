package com.ironsource.adqualitysdk.sdk.adapters;

/**
 *  Represents double value leaf in AST
 */
public final class DoubleValue extends Value<Double> {
    /**
     * Leaf holding a Double; never equal to an IntegerValue of the same number.
     */
    public DoubleValue(Double value, TaggedValue label) {
        super(value, label);
    }
}
