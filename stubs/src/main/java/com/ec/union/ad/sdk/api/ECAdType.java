package com.ec.union.ad.sdk.api;

/** Stand-in for the ECUnion SDK's ad types. */
public enum ECAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, INFEED
}
