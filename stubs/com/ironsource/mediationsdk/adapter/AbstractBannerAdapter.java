// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): the base of a network's
// banner adapter, which also hears how the network's init ended.
package com.ironsource.mediationsdk.adapter;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;

import org.json.JSONObject;

public abstract class AbstractBannerAdapter<T extends AbstractAdapter> {
    private final T mAdapter;

    protected AbstractBannerAdapter(T adapter) {
        mAdapter = adapter;
    }

    public T getAdapter() {
        return mAdapter;
    }

    protected String getConfigStringValueFromKey(JSONObject config, String key) {
        return config.optString(key);
    }

    protected String getAdUnitIdMissingErrorString(String key) {
        return "Missing params - " + key;
    }

    public abstract void initBannerForBidding(String appKey, String userId, JSONObject config, BannerSmashListener listener);

    public abstract void loadBannerForBidding(JSONObject config, JSONObject adData, String serverData, ISBannerSize bannerSize, BannerSmashListener listener);

    public abstract void destroyBanner(JSONObject config);

    public abstract void collectBannerBiddingData(JSONObject config, JSONObject adData, BiddingDataCallback callback);

    public abstract void onNetworkInitCallbackSuccess();

    public abstract void onNetworkInitCallbackFailed(String error);
}
