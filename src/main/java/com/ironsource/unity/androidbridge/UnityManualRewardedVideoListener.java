/*
 * Extends the rewarded video listener contract with load-failure and ready callbacks.
 */
package com.ironsource.unity.androidbridge;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface UnityManualRewardedVideoListener extends UnityRewardedVideoListener {

	/**
	 * Receives the error passed in for a failed load.
	 */
	void onRewardedVideoAdLoadFailed(IronSourceError err);
	void onRewardedVideoAdReady();

}
