/*
 * Creates or refreshes the WebViewScanner for one scan description and attaches a listener to it.
 * Scanners live in the owner's map, keyed by the id that ScanManager.getScanId derives from the
 * JSON object.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

final class ScanTask extends Task {
    private JSONObject object;
    private HostFilter filter;
    private ViewEventAdapter listener;
    private ScanManager owner;

    ScanTask(ScanManager owner, JSONObject object, HostFilter filter, ViewEventAdapter listener) {
        this.owner = owner;
        this.object = object;
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public final void run() throws UnsupportedEncodingException {
        String id = ScanManager.getScanId(object);
        WebViewScanner scanner = (WebViewScanner) owner.getScanners().get(id);
        // The first time an id is seen, a scanner is built and stored; later tasks with the same
        // id update that scanner in place, so there is one scanner per id.
        if (scanner == null) {
            scanner = new WebViewScanner(object, filter);
            owner.getScanners().put(id, scanner);
        } else {
            scanner.update(object, filter);
        }

        // This runs on both paths, so the listener is attached whether the scanner is new or
        // reused.
        scanner.attach(listener);
    }
}
