/*
 * Resolves both operands as numbers and wraps the result of the subclass's apply. There is no
 * fallback as in ComparisonOperation, so exceptions from asNumber or apply leave handle.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public abstract class NumericOperation extends JsonPair {
    public abstract Number apply(Number number, Number number2);

    public NumericOperation(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    @Override
    public final JsonValue handle(Environment environment, RuntimeContext runtimeContext) {
        return new JsonValue(apply(getFirst().resolve(environment, runtimeContext).asNumber(), getSecond().resolve(environment, runtimeContext).asNumber()));
    }

}
