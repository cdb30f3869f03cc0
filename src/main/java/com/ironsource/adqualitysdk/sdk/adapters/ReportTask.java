/*
 * Reports a successful send by passing the response to onLoaded of the LoadCallback held by the
 * owning SendEventHandler.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class ReportTask extends Task {

    private SendCallback owner;
    private ResponseData response;

    ReportTask(final SendCallback owner, final ResponseData response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void run() {
        owner.handler.callback.onLoaded(response);
    }
}
