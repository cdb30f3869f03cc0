/*
 * Comparator adapter that casts both values to String and delegates to StringComparator.compare.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.Comparator;

final class StringComparatorImpl implements Comparator {
    StringComparatorImpl() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return StringComparator.compare((String) obj, (String) obj2);
    }
}
