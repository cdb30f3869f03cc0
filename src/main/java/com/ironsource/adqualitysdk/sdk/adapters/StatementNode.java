/*
 * Base type for nodes that evaluate against an environment and a runtime context, each yielding a
 * JsonValue.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public abstract class StatementNode {
    public abstract JsonValue process(Environment env, RuntimeContext ctx);
}
