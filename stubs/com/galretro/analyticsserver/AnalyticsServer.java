// Replacement for the analytics server, which can't be had: a small HTTP server on loopback that
// answers the SDK's init request from what it holds for each app key, keeps the app resources and
// IAP settings uploaded to it, and keeps and prints each events batch. start() points the SDK's
// config and default events URLs at it through system properties.
package com.galretro.analyticsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsServer {
    private static final long SESSION_TIMEOUT_MS = 30000;
    private static final long HEARTBEAT_INTERVAL_MS = 60000;

    private static AnalyticsServer sInstance;

    private final int mPort;
    private HttpServer mServer;
    private final Map<String, JSONObject> mResources = new HashMap<>();
    private final Map<String, JSONObject> mIapSettings = new HashMap<>();
    private final List<String> mRequests = new ArrayList<>();
    private final List<JSONObject> mBatches = new ArrayList<>();

    private AnalyticsServer(int port) {
        mPort = port;
    }

    /** Starts the server once per process on a free loopback port and points the SDK at it. */
    public static synchronized AnalyticsServer start() throws IOException {
        if (sInstance == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            sInstance = new AnalyticsServer(server.getAddress().getPort());
            sInstance.serve(server);
            System.setProperty("isanalytics.config.url", sInstance.baseUrl());
            System.setProperty("isanalytics.reporter.url", sInstance.baseUrl() + "/events");
        } else if (sInstance.mServer == null) {
            sInstance.serve(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), sInstance.mPort), 0));
        }
        return sInstance;
    }

    /** Stops answering until the next start(), as a server that is down. */
    public synchronized void stop() {
        mServer.stop(1);
        mServer = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mPort;
    }

    /** The method and path with query of each request, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(mRequests);
    }

    public synchronized List<JSONObject> batches() {
        return new ArrayList<>(mBatches);
    }

    public synchronized JSONObject resources(String appKey) {
        return mResources.get(appKey);
    }

    public synchronized JSONObject iapSettings(String appKey) {
        return mIapSettings.get(appKey);
    }

    private void serve(HttpServer server) {
        server.createContext("/", this::handle);
        server.start();
        mServer = server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String answer = "";
        int status = 200;
        try {
            synchronized (this) {
                mRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                if (path.startsWith("/analytics/v")) {
                    answer = initResponse(query).toString();
                } else if (path.startsWith("/analytics/r")) {
                    JSONObject hashes = new JSONObject(body).getJSONObject("he");
                    if (hashes.has("ar")) mResources.put(query.get("appKey"), hashes.getJSONObject("ar"));
                    if (hashes.has("iap")) mIapSettings.put(query.get("appKey"), hashes.getJSONObject("iap"));
                } else if (path.equals("/events")) {
                    mBatches.add(new JSONObject(body));
                } else {
                    status = 404;
                }
            }
            System.out.println("analytics server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + (body.isEmpty() ? "" : " " + body) + " -> " + status + " " + answer);
        } catch (Exception e) {
            status = 400;
            answer = String.valueOf(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject initResponse(Map<String, String> query) throws Exception {
        String appKey = query.get("appKey");
        JSONObject hashes = new JSONObject();
        hashes.put("ar", holds(mResources.get(appKey), query.get("ar")));
        hashes.put("iap", holds(mIapSettings.get(appKey), query.get("iap")));
        return new JSONObject()
                .put("st", SESSION_TIMEOUT_MS)
                .put("hb", HEARTBEAT_INTERVAL_MS)
                .put("s", true)
                .put("oc", baseUrl() + "/events")
                .put("he", hashes);
    }

    private static boolean holds(JSONObject held, String hash) throws Exception {
        if (held == null || hash == null) {
            return false;
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(held.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest)).equals(hash);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
