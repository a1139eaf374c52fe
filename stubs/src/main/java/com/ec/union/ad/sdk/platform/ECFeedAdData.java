package com.ec.union.ad.sdk.platform;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ECUnion SDK's feed-ad content. No art is fetched, so there are no image, icon
 * or logo addresses; a click is the ad's click.
 */
public class ECFeedAdData {
    private final String title, desc, clickBtnText;
    private final IECAdListener listener;

    public ECFeedAdData(String title, String desc, String clickBtnText, IECAdListener listener) {
        this.title = title;
        this.desc = desc;
        this.clickBtnText = clickBtnText;
        this.listener = listener;
    }

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getClickBtnText() { return clickBtnText; }
    public List<String> getImageUrls() { return Collections.emptyList(); }
    public List<String> getIconUrls() { return Collections.emptyList(); }
    public String getAdLogoUrl() { return null; }

    public void onClick() {
        listener.onAdClick();
    }
}
