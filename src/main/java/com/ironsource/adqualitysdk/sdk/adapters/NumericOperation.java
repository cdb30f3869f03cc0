package com.ironsource.adqualitysdk.sdk.adapters;

public abstract class NumericOperation extends JsonPair {
    public abstract Number apply(Number number, Number number2);

    public NumericOperation(AbstractHandler configSource, AbstractHandler configSource2, TaggedValue cipherKeys) {
        super(configSource, configSource2, cipherKeys);
    }

    @Override
    public final JsonValue handle(Environment environment, RuntimeContext runtimeContext) {
        return new JsonValue(apply(getFirst().resolve(environment, runtimeContext).asNumber(), getSecond().resolve(environment, runtimeContext).asNumber()));
    }

}
