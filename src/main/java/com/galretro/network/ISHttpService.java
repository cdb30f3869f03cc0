/*
 * Sends one blocking HTTP request per call through HttpURLConnection, with GET and POST both
 * ending in send. send applies a 15-second connect and read timeout, sets the headers and writes
 * any body as UTF-8. It then reads the whole reply with Utils.getBytes, from the input stream for
 * codes below 400 and from the error stream otherwise. The connection is disconnected on every
 * path, and an IOException only stops the filling, so callers check the response code rather than
 * catch.
 */
package com.galretro.network;

import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Blocking HTTP calls. A request that gets no answer (bad URL, no connection) returns a Response
 * that is not filled: code -1 and no data.
 */
public class ISHttpService {

    private static final int TIMEOUT_MS = 15000;

    /**
     * GET, with the data appended to the URL as its query string.
     */
    public static Response sendGETRequest(String url, String data, List<Pair<String, String>> headers) {
        // No "?" or encoding is added, so data must already be a ready query string; null sends
        // the bare URL.
        return send("GET", url + (data == null ? "" : data), null, headers);
    }

    public static Response sendPOSTRequest(String url, String data, List<Pair<String, String>> headers) {
        return send("POST", url, data, headers);
    }

    private static Response send(String method, String url, String data, List<Pair<String, String>> headers) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Pair<String, String> header : headers) {
                    connection.setRequestProperty(header.first, header.second);
                }
            }
            // Output is turned on only when there is a body, so a GET never opens an output
            // stream.
            if (data != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
            response.responseCode = connection.getResponseCode();
            // A 404, for example, reads the error stream, which may be null, hence the check
            // below.
            InputStream body = response.responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (body != null) {
                try (InputStream in = body) {
                    response.data = Utils.getBytes(in);
                }
            }
        } catch (IOException e) {
            // no answer: the response stays unfilled
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // If reading the body fails, the code may already be set while data stays unfilled.
        return response;
    }
}
