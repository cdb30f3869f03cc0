/*
 * Checks that InitConfigurationRepository falls back to the configuration cached for the same app
 * key when the server cannot be reached, and to the defaults for a key it never cached. fetch
 * builds a repository on a single-thread executor and blocks up to 20 seconds for the callback's
 * result.
 */
package com.galretro.analyticssdk.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galretro.analyticssdk.iap.ISAInAppPurchaseSettingsManager;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.galretro.analyticsserver.AnalyticsServer;
import com.ironsource.analyticssdk.ISAnalyticsConfigFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InitConfigurationRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ISAInitResponseData fetch(String appKey) throws Exception {
        ISAnalyticsConfigFile config = new ISAnalyticsConfigFile(context, appKey, new ISAPreInitConfigRepository());
        InitConfigurationRepository repository = new InitConfigurationRepository(config,
                Executors.newSingleThreadExecutor(), null, new ISAInAppPurchaseSettingsManager());
        CompletableFuture<ISAInitResponseData> result = new CompletableFuture<>();
        // The callback completes the future, turning the asynchronous fetch into a value the test
        // can assert on.
        repository.getConfiguration(context, result::complete);
        return result.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void theCachedConfigOfTheSameAppKeyIsUsedWhenTheServerIsDown() throws Exception {
        AnalyticsServer server = AnalyticsServer.start();
        // This first fetch runs with the server up and stores the config for this key.
        assertEquals(60000, fetch("galcache1").heartbeatIntervalMS);
        server.stop();
        try {
            ISAInitResponseData cached = fetch("galcache1");
            assertEquals(60000, cached.heartbeatIntervalMS);
            assertEquals(server.baseUrl() + "/events", cached.reporterUrl);
            // A key that was never fetched has nothing cached and gets the default interval.
            assertEquals(ISAInitResponseDao.DEFAULT_HB_INTERVAL, fetch("galcache2").heartbeatIntervalMS);
        } finally {
            // The server is restarted even on failure, so later tests find it running.
            AnalyticsServer.start();
        }
    }
}
