/*
 * Evaluates a comparison between two operands. Both operands are resolved, and when both string
 * forms parse as BigDecimal, the sign from compareTo goes to testComparison. If parsing fails, the
 * raw values go to fallbackCompare instead. Subclasses supply only these two hooks.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.math.BigDecimal;

public abstract class ComparisonOperation extends JsonPair {
    abstract boolean fallbackCompare(Object first, Object second);

    abstract boolean testComparison(int comparison);

    public ComparisonOperation(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    @Override
    public final JsonValue handle(Environment environment, RuntimeContext runtimeContext) {
        Object value = getFirst().resolve(environment, runtimeContext).getValue();
        Object value2 = getSecond().resolve(environment, runtimeContext).getValue();
        try {
            // Parsing toString output means "2.0" and 2 compare equal, because compareTo returns 0
            // and ignores scale. A null operand throws here, which also routes to fallbackCompare.
            return new JsonValue(testComparison(new BigDecimal(value.toString()).compareTo(new BigDecimal(value2.toString()))));
        } catch (Exception e) {
            return new JsonValue(fallbackCompare(value, value2));
        }
    }

}
