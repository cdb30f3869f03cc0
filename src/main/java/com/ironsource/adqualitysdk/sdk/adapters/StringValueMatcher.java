/*
 * Accepts a FieldValue only when getValue() returns a String, so null fails.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class StringValueMatcher implements FieldFilter
{
    @Override
    public final boolean accept(FieldValue instance)
    {
        return instance.getValue() instanceof String;
    }
}
