/*
 * Runs one init round by asking the repository for the init data. When its callback fires, it sets
 * the events manager's enabled flag from the activation field, hands the manager the data, and
 * then passes the same data to every listener registered so far. Nothing is returned: results
 * arrive only through those calls, on whatever thread the repository invokes onComplete.
 */
package com.galretro.analyticssdk;

import android.content.Context;

import com.galretro.analyticssdk.appResources.ISAAppResourcesManager;
import com.galretro.analyticssdk.eventsbatch.ISAEventsManager;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.galretro.analyticssdk.repository.InitConfigurationRepository;
import com.galretro.analyticssdk.repository.RepositoryCallback;
import com.ironsource.analyticssdk.ISAnalyticsConfigFile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fetches the init configuration and hands it to the events manager and to every registered
 * listener.
 */
public class ISAInitializer {

    private final InitConfigurationRepository mInitConfigurationRepository;
    private final ISAEventsManager mEventsManager;
    /**
     * Iteration works on a snapshot, so a listener added while data is being delivered misses that
     * round and is called on the next performInit.
     */
    private final List<IInitResponseParamsListener> mListeners = new CopyOnWriteArrayList<>();

    public ISAInitializer(ISAnalyticsConfigFile configFile, InitConfigurationRepository initConfigurationRepository,
                          ISAEventsManager eventsManager) {
        mInitConfigurationRepository = initConfigurationRepository;
        mEventsManager = eventsManager;
    }

    public void addInitResponseParamsListener(IInitResponseParamsListener listener) {
        mListeners.add(listener);
    }

    public void performInit(Context context, String sessionId, ISAAppResourcesManager appResourcesManager) {
        mInitConfigurationRepository.getConfiguration(context, new RepositoryCallback<ISAInitResponseData>() {
            @Override
            public void onComplete(ISAInitResponseData initResponseData) {
                // "s" switches the events off for this app key.
                mEventsManager.setIsEventsEnabled(initResponseData.activation);
                mEventsManager.fetchInitParamsSucceeded(initResponseData);
                // Listeners are called in registration order, and one added twice is called twice.
                for (IInitResponseParamsListener listener : mListeners) {
                    listener.fetchInitParamsSucceeded(initResponseData);
                }
            }
        });
    }
}
