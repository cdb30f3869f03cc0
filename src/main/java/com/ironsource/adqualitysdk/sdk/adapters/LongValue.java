/*
 * Specializes Value to Long and adds no state or behavior of its own.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

/**
 * Holds a Long value with its TaggedValue and passes both to Value.
 */
public final class LongValue extends Value<Long> {

  public LongValue(Long value, TaggedValue label) {
    super(value, label);
  }
}
