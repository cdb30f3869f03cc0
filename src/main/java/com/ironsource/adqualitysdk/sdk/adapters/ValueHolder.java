/*
 * Keeps one value, set only by the constructor, and returns it from getValue.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public class ValueHolder<T> implements ValueSupplier<T> {
    private T value;

    public ValueHolder(T t) {
        this.value = t;
    }

    @Override
    public final T getValue() {
        return this.value;
    }
}
