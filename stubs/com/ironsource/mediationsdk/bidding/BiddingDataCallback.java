// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here).
package com.ironsource.mediationsdk.bidding;

import java.util.Map;

public interface BiddingDataCallback {
    void onSuccess(Map<String, Object> biddingData);

    void onFailure(String error);
}
