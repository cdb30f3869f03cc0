/*
 * Decides whether it can handle a view by running its ActionHandler against the owning
 * RuntimeContext, with a one-element list holding that view as the arguments, and returning the
 * boolean value of the result.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;

import java.util.Collections;

final class ActionViewFilter implements ViewFilter {
    private RuntimeContext owner;
    private ActionHandler evaluator;

    ActionViewFilter(RuntimeContext owner, ActionHandler evaluator) {
        this.owner = owner;
        this.evaluator = evaluator;
    }

    @Override
    public final boolean canHandle(View view) {
        return evaluator.evaluate(RuntimeContext.access$8300(owner), owner, Collections.singletonList(view)).getValue();
    }
}
