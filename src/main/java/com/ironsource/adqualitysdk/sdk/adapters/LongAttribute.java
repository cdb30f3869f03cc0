package com.ironsource.adqualitysdk.sdk.adapters;

/**
 * Holds a Long value with its CipherKeys and passes both to Value.
 */
public final class LongAttribute extends Value<Long> {

  public LongAttribute(Long value, CipherKeys key) {
    super(value, key);
  }
}
