/*
 * Passes a transport failure and its message unchanged to onFailed of the LoadCallback held by the
 * owning SendEventHandler.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class FailureReportTask extends Task {

    private SendCallback owner;
    private ResponseData response;
    private String message;

    FailureReportTask(SendCallback owner, ResponseData response, String message) {
        this.owner = owner;
        this.response = response;
        this.message = message;
    }

    @Override public void run() {
        owner.handler.callback.onFailed(response, message);
    }
}
