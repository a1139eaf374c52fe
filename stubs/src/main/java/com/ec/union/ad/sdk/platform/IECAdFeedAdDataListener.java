package com.ec.union.ad.sdk.platform;

/** Stand-in for the ECUnion SDK's feed-data listener. */
public interface IECAdFeedAdDataListener {
    void onFeedAdData(ECFeedAdData data);
}
