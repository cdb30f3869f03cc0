/*
 * Holds the state of one search over object fields: the Binding configuration, the level stack,
 * the objects already visited, the collected results and a recursive flag. Both sets are HashSets,
 * so entries that are equal are kept once. enableRecursive returns the same instance so calls can
 * be chained.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.HashSet;
import java.util.Set;

public final class FieldSearch<T> {
    private FieldLevels levels;
    private Set<T> results;
    private Set<Object> visited;
    private boolean recursive;
    private Binding config;

    public FieldSearch(Binding paramsBinding) {
        this.config = paramsBinding;
        this.levels = new FieldLevels();
        this.visited = new HashSet<Object>();
        this.results = new HashSet<T>();
    }

    public final Set<T> getResults() {
        return this.results;
    }

    public final FieldLevels getLevels() {
        return this.levels;
    }

    public final FieldSearch enableRecursive() {
        this.recursive = true;
        return this;
    }

    public final Binding getConfig() {
        return this.config;
    }

    public final void addResult(T value) {
        this.results.add(value);
    }

    public final Set<Object> getVisited() {
        return this.visited;
    }

    public final boolean isRecursive() {
        return this.recursive;
    }
}
