// Stand-in for the old Supersonic mediation SDK (an ad service, not rebuilt here); the adapters
// here offer no rewarded video, so none of its callbacks is called.
package com.supersonic.mediationsdk.sdk;

public interface RewardedVideoManagerListener {
}
