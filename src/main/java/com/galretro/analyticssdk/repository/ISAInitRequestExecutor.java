/*
 * Performs the init configuration GET, either directly through sendRequest or as a Callable whose
 * call returns the same Response. InitConfigurationRepository calls sendRequest directly, passing
 * the base URL and the encoded query string as the data.
 */
package com.galretro.analyticssdk.repository;

import android.util.Pair;

import com.galretro.network.ISHttpService;
import com.galretro.network.Response;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ISAInitRequestExecutor implements Callable {

    private String mUrl;
    private String mData;
    private ArrayList<Pair<String, String>> mHeaders;

    public ISAInitRequestExecutor(String url, String data,
                                  ArrayList<Pair<String, String>> headers) {
        mUrl = url;
        mHeaders = headers;
        mData = data;
    }

    @Override
    public Object call() throws Exception {
        return sendRequest();
    }

    /**
     * Send server http GET request
     */
    public Response sendRequest() {
        // Any exception yields null, so callers must check the result before reading responseCode.
        Response response = null;
        try {
            response = ISHttpService.sendGETRequest(mUrl, mData, mHeaders);
        } catch (Exception ignored) {
        }
        return response;
    }
}
