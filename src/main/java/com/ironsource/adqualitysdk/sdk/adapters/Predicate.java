/*
 * Single-method test that accepts or rejects a Value.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

/**
 * Предикат значения
 */
public interface Predicate {
    public boolean accept(Value data);
}
