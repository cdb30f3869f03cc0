/*
 * Wraps one HTTP POST so it can run on any thread or executor: the constructor stores the URL,
 * body, headers and listener, and run sends the request and reports the outcome to the listener by
 * status code.
 */
package com.galretro.analyticssdk.network;

import android.util.Pair;

import com.galretro.network.ISHttpService;
import com.galretro.network.Response;

import java.util.ArrayList;

public class ISARequestRunnable implements Runnable {

    private String mUrl;
    private String mData;
    private ArrayList<Pair<String, String>> mHeaders;
    private IResponseListener listener;

    public ISARequestRunnable(String url, String data, ArrayList<Pair<String, String>> headers,
                              IResponseListener responseListener) {
        mUrl = url;
        mHeaders = headers;
        mData = data;
        listener = responseListener;
    }

    @Override
    public void run() {
        sendRequest(mUrl, mData, mHeaders);
    }

    /**
     * Send server http POST request
     */
    private void sendRequest(String url, String data,
                             ArrayList<Pair<String, String>> headers) {
        try {
            Response response = ISHttpService.sendPOSTRequest(url, data, headers);
            // Any 2xx counts as success: 204 calls onResponseSuccess, while 304 or 500 goes to
            // onResponseFailed with that code.
            if (response.responseCode >= 200 && response.responseCode <= 299) {
                listener.onResponseSuccess();
            } else {
                listener.onResponseFailed(response.responseCode);
            }
        } catch (Exception ignored) {
        }
    }
}
