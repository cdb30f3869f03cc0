package com.ironsource.adqualitysdk.sdk.adapters;

/**
 * Holds a Long value with its TaggedValue and passes both to Value.
 */
public final class LongAttribute extends Value<Long> {

  public LongAttribute(Long value, TaggedValue label) {
    super(value, label);
  }
}
