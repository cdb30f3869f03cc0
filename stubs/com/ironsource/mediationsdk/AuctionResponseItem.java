// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): one item of an auction's
// response, handed through AuctionEventListener.
package com.ironsource.mediationsdk;

public class AuctionResponseItem {
}
