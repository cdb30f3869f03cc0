/*
 * Base for constant leaves: it stores one value and uses it for equality, hashing and text. handle
 * wraps the value in a fresh JsonValue without consulting scope or context.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

/*
 *  Represents leaf in AST
 */
public class Value<T> extends AbstractHandler {
    private T value;

    public Value(T value, TaggedValue label) {
        super(label);
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality needs the exact same runtime class, so a plain Value<Integer> never equals an
        // IntegerValue holding the same number.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Value<?> value1 = (Value<?>) o;
        return (value != null) ? value.equals(value1.value) : value1.value == null;
    }

    @Override
    public int hashCode() {
        return (value != null) ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // A null value prints as "null".
        return new StringBuilder().append(value).toString();
    }

    @Override
    public final JsonValue handle(Environment scope, RuntimeContext bridgeContext) {
        return new JsonValue(value);
    }
}
