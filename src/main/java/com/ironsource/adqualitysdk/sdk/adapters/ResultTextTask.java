/*
 * Keeps a listener and a text, and passes the text to the listener's onResult when the task
 * executes.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class ResultTextTask extends Task {

    private ResultListener listener;
    private String text;

    ResultTextTask(ResultListener listener, String sig, String text) {

        this.listener = listener;

        this.text = text;
    }

    @Override
    public final void execute() {

        listener.onResult(text);
    }
}
