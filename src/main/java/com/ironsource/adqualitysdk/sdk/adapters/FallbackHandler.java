/*
 * Runs a primary statement sequence in a child environment and returns its value, and if that
 * throws, runs a fallback sequence instead. The fallback's child environment can expose the caught
 * throwable under the filter variable's name. Equality and hash code are computed from primary,
 * fallback and filter, where a null part matches only null.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.HashMap;
import java.util.Map;

public final class FallbackHandler extends StatementNode {
    private SequenceNode primary;
    private SequenceNode fallback;
    private VariableRef filter;
    public FallbackHandler(SequenceNode primary, SequenceNode fallback, VariableRef filter) {
        this.primary = primary;
        this.fallback = fallback;
        this.filter = filter;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FallbackHandler node = (FallbackHandler) o;

        if (primary != null ? !primary.equals(node.primary) : node.primary != null) return false;
        if (fallback != null ? !fallback.equals(node.fallback) : node.fallback != null) return false;
        return filter != null ? filter.equals(node.filter) : node.filter == null;
    }
    @Override
    public final int hashCode() {
        int result = primary != null ? primary.hashCode() : 0;
        result = 31 * result + (fallback != null ? fallback.hashCode() : 0);
        result = 31 * result + (filter != null ? filter.hashCode() : 0);
        return result;
    }
    @Override
    public final JsonValue process(Environment env, RuntimeContext ctx) {
        try {
            if (primary != null) {
                final JsonValue value = primary.process(new Environment(env), ctx);
                return value;
            }

        } catch (Throwable t) {
            if (fallback != null) {
                // This map becomes the fallback's innermost scope, so the throwable is visible
                // only inside the fallback. Without a filter the map stays empty and nothing is
                // bound.
                final Map<String, Object> result = new HashMap<>();
                if (filter != null) {
                    result.put(Codec.internString(filter.getName()), t);
                }
                final JsonValue value = fallback.process(new Environment(result, env), ctx);
                return value;
            }
        }
        return new JsonValue(null);
    }
}
