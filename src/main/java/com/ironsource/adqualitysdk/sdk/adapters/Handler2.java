package com.ironsource.adqualitysdk.sdk.adapters;

public abstract class Handler2 {
    public abstract JsonValue process(Environment env, RuntimeContext ctx);
}
