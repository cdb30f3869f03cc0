/*
 * Sends the prepared body to the given URL with a JSON content type and reports the result to the
 * listener with a success flag. Success is reported without the events and failure with them, so
 * only a failed batch comes back.
 */
package com.ironsource.analyticssdkeventsmodule;

import android.util.Pair;

import com.galretro.analyticssdk.network.IResponseListener;
import com.galretro.analyticssdk.network.ISARequestRunnable;

import java.util.ArrayList;

/**
 * Posts one batch of events as JSON through ISARequestRunnable and reports whether the server took
 * it.
 */
public class EventsSenderRunnable implements Runnable {

    private final IEventsSenderResultListener mListener;
    private final String mData;
    private final String mUrl;
    /**
     * Sent back to the listener only on failure; mData is what goes over the wire.
     */
    private final ArrayList<EventData> mEvents;

    public EventsSenderRunnable(IEventsSenderResultListener listener, String data, String url, ArrayList<EventData> events) {
        mListener = listener;
        mData = data;
        mUrl = url;
        mEvents = events;
    }

    @Override
    public void run() {
        ArrayList<Pair<String, String>> headers = new ArrayList<>();
        headers.add(new Pair<>("Content-Type", "application/json"));
        // run() is called directly, so the request starts on the thread that runs this runnable
        // rather than on a new one.
        new ISARequestRunnable(mUrl, mData, headers, new IResponseListener() {
            @Override
            public void onResponseSuccess() {
                // On success null is passed in place of the events.
                mListener.onEventsSenderResult(null, true);
            }

            @Override
            public void onResponseFailed(int responseCode) {
                // On failure the original events come back with false; responseCode is not passed
                // on.
                mListener.onEventsSenderResult(mEvents, false);
            }
        }).run();
    }
}
