/*
 * Bundles one FieldFinder and one MethodSearch created together, so callers sharing a context
 * reuse the same finders. The FieldFinder's reused state is guarded by its class-wide lock.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class SearchContext {
    private final MethodSearch methodFinder;
    /**
     * Поиск полей, используется
     * Для поиска поля в классах
     */
    private final FieldFinder fieldFinder;

    public SearchContext() {
        this.fieldFinder = new FieldFinder();
        this.methodFinder = new MethodSearch();
    }

    public final MethodSearch getMethodFinder() {
        return this.methodFinder;
    }

    public final FieldFinder getFieldFinder() {
        return this.fieldFinder;
    }
}
