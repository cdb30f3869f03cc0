package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.AuctionResponseItem;

import java.util.List;

/**
 * Receives the result of an auction attempt, either as a failure with an error code and message or
 * as a success with the response and winning item. Both callbacks report the auction id, trial
 * number and duration in milliseconds.
 */
public interface AuctionEventListener {

    /**
     * Called if the auction was failed
     *
     * @param errorCode          error code
     * @param errorMessage       error message
     * @param auctionTrialNumber auction trial number
     * @param auctionId          auction Id
     * @param auctionDuration    auction duration (ms)
     */

    void onAuctionFailed(int errorCode, String errorMessage,  int auctionTrialNumber, String auctionId, long auctionDuration);

    /**
     * Called if the auction response was loaded successfully
     *
     * @param auctionResponse    auction response
     * @param auctionId          auction Id
     * @param winnerItem         the winning item of the auction response
     * @param auctionTrialNumber auction trial number
     * @param auctionDuration    auction duration (ms)
     */

    void onAuctionSuccess(List<AuctionResponseItem> auctionResponse, String auctionId, AuctionResponseItem winnerItem, int auctionTrialNumber, long auctionDuration);


}
