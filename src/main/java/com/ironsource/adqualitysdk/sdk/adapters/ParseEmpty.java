/*
 * Hands a fresh empty list to a ParseTask's callback; ParseTask posts it to the main thread when
 * its execution fails.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.ArrayList;

final class ParseEmpty extends Task {
    private ParseTask parseTask;

    ParseEmpty(ParseTask task) {
        parseTask = task;
    }

    @Override
    public final void execute() {
        parseTask.callback.onRecordsLoaded(new ArrayList<>());
    }
}
