// Stand-in for the Facebook Audience Network SDK's interstitial (an ad service, not rebuilt
// here): a load always fills, and a show displays the loaded ad once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * onAdLoaded runs before loadAd returns; the real SDK loads over the network first.
     */
    public void loadAd() {
        mLoaded = true;
        mListener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mListener.onInterstitialDisplayed(this);
        return true;
    }
}
