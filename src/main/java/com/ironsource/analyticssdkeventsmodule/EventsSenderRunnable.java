package com.ironsource.analyticssdkeventsmodule;

import android.util.Pair;

import com.galretro.network.ISHttpService;
import com.galretro.network.Response;

import java.util.ArrayList;

/**
 * Posts one batch of events as JSON and reports whether the server took it (a 2xx status).
 */
public class EventsSenderRunnable implements Runnable {

    private final IEventsSenderResultListener mListener;
    private final String mData;
    private final String mUrl;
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
        Response response = ISHttpService.sendPOSTRequest(mUrl, mData, headers);
        boolean success = response.responseCode >= 200 && response.responseCode <= 299;
        mListener.onEventsSenderResult(success ? null : mEvents, success);
    }
}
