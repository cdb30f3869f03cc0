/*
 * Delivers a list of parsed records to the callback of the ParseTask that created it; ParseTask
 * posts it to the main thread once parsing finishes.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class ParseDone extends Task {
    private ParseTask parseTask;
    private List list;

    ParseDone(ParseTask parseTask, List list) {
        this.parseTask = parseTask;
        this.list      = list;
    }

    @Override
    public final void execute() {
        parseTask.callback.onRecordsLoaded(list);
    }
}
