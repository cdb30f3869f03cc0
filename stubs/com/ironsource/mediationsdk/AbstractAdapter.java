// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): the base of a network
// adapter. The SDK creates an adapter through its static startAdapter(String) and calls the
// banner API on it, which goes to the banner adapter that the network adapter set.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adapter.AbstractBannerAdapter;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;

import org.json.JSONObject;

public abstract class AbstractAdapter {
    private final String mProviderName;
    private AbstractBannerAdapter<?> mBannerAdapter;

    protected AbstractAdapter(String providerName) {
        mProviderName = providerName;
    }

    public String getProviderName() {
        return mProviderName;
    }

    protected void setBannerAdapter(AbstractBannerAdapter<?> bannerAdapter) {
        mBannerAdapter = bannerAdapter;
    }

    public AbstractBannerAdapter<?> getBannerAdapter() {
        return mBannerAdapter;
    }

    public void initBannerForBidding(String appKey, String userId, JSONObject config, BannerSmashListener listener) {
        mBannerAdapter.initBannerForBidding(appKey, userId, config, listener);
    }

    public void loadBannerForBidding(JSONObject config, JSONObject adData, String serverData, ISBannerSize bannerSize, BannerSmashListener listener) {
        mBannerAdapter.loadBannerForBidding(config, adData, serverData, bannerSize, listener);
    }

    public void destroyBanner(JSONObject config) {
        mBannerAdapter.destroyBanner(config);
    }

    public void collectBannerBiddingData(JSONObject config, JSONObject adData, BiddingDataCallback callback) {
        mBannerAdapter.collectBannerBiddingData(config, adData, callback);
    }
}
