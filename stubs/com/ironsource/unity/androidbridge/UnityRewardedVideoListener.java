// Stand-in for the ironSource Unity plug-in (an ad service, not rebuilt here): the listener type
// that UnityManualRewardedVideoListener extends.
package com.ironsource.unity.androidbridge;

public interface UnityRewardedVideoListener {
}
