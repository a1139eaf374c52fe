/*
 * Robolectric tests of the ad calls on ECUSDK. Each test makes the calls against the launched
 * activity and then checks either the scripts sent through the JS bridge, read back from the
 * bridge's log tag, or the placeholder views in the content view. Network loss comes from clearing
 * the active network in the shadow ConnectivityManager. The 3-second reload throttle is steered by
 * writing ECUSDK's private static timestamps through reflection.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import com.ec.union.ad.sdk.platform.ECFeedAdData;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdsTest extends GameTest {
    /**
     * Prefix of every script the game sends to JS: it looks up the GameManager component on the
     * Canvas node, so each expected string is this prefix plus the call.
     */
    private static final String MANAGER = "cc.find('Canvas').getComponent('GameManager').";

    /**
     * Reads the whole bridge log so far, so indexes count from the first script the test produced.
     */
    private static List<String> js() {
        return log(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /**
     * With no active NetworkInfo, every ad load and show in this setup fails with a network error.
     */
    private void networkOff() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Sets when showRewardVideoAd or showFullVideoAd last reloaded: 0 is never. */
    private static void reloadedAt(String field, long time) throws Exception {
        java.lang.reflect.Field stamp = ECUSDK.class.getDeclaredField(field);
        stamp.setAccessible(true);
        // A null target is allowed because the field is static, and setLong fits only a long
        // field.
        stamp.setLong(null, time);
    }

    @Test
    public void rewardVideoRewardsClosesAndLoadsTheNext() {
        // The load comes first, so the video is ready: one show sends the reward notice (true) and
        // then the close notice (false) for id 3.
        ECUSDK.loadRewardVideoAd();
        ECUSDK.showRewardVideoAd(3);
        assertEquals(Arrays.asList(MANAGER + "getAdManager().NotifyVideo(3,true)", MANAGER + "getAdManager().NotifyVideo(3,false)"), js());
        ECUSDK.showRewardVideoAd(4);
        // The second show, with id 4, rewards at once as the third script, so a new video must
        // have loaded after the first closed.
        assertEquals(MANAGER + "getAdManager().NotifyVideo(4,true)", js().get(2));
    }

    @Test
    public void rewardVideoNotReadyLoadsAtMostOnceIn3Seconds() throws Exception {
        reloadedAt("mRewardVideoTime", 0);
        networkOff();
        // Stamp 0 lets the first show reload, which fails. The second show comes within 3 seconds,
        // so it gives DelayShowVideo(3) instead of reloading. Moving the stamp 3001 ms back lets
        // the third show (id 5) reload and fail again, and id 5 never appears in the log.
        ECUSDK.showRewardVideoAd(3);
        ECUSDK.showRewardVideoAd(3);
        reloadedAt("mRewardVideoTime", System.currentTimeMillis() - 3001);
        ECUSDK.showRewardVideoAd(5);
        String failed = MANAGER + "getAdManager().PlayVideoAdFailed()";
        assertEquals(Arrays.asList(failed, MANAGER + "getAdManager().DelayShowVideo(3)", failed), js());
    }

    @Test
    public void fullVideoPlaysClosesAndLoadsAgain() {
        ECUSDK.loadFullVideoAd();
        ECUSDK.showFullVideoAd();
        List<String> lines = log("ECUSDK");
        // Only the last three ECUSDK lines are compared, since setup logs earlier ones; onAdReady
        // after onAdDismissed is the reload after closing.
        assertEquals(Arrays.asList("fullVideo onAdShow", "fullVideo onAdDismissed", "fullVideo onAdReady"),
                lines.subList(lines.size() - 3, lines.size()));
        // A full video that plays sends nothing to JS.
        assertTrue(js().isEmpty());
    }

    @Test
    public void fullVideoNotReadyLoadsAtMostOnceIn3SecondsAndFailsWithoutNetwork() throws Exception {
        reloadedAt("mFullVideoTime", 0);
        networkOff();
        ECUSDK.showFullVideoAd();
        ECUSDK.showFullVideoAd();
        // Two shows give one failure and, unlike the reward video, no delay notice, so a show
        // blocked by the throttle sends nothing.
        assertEquals(Collections.singletonList(MANAGER + "getAdManager().PlayVideoAdFailed()"), js());
    }

    @Test
    public void bannerAppliesItsFlagWhenReady() {
        // The flag is set before the banner exists, so showBanner must apply it: the box is
        // created hidden (GONE), and a later setBannerShow(true) acts on that same view.
        ECUSDK.setBannerShow(false);
        ECUSDK.showBanner();
        View banner = placeholder(Macro.BannerID);
        assertEquals(View.GONE, banner.getVisibility());
        ECUSDK.setBannerShow(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsAndCloses() {
        ECUSDK.showInterstitialAd();
        // containsAll ignores order and any other lines in between.
        assertTrue(log("ECUSDK").containsAll(Arrays.asList("interstitial onAdShow", "interstitial onAdDismissed")));
    }

    @Test
    public void feedShowsAndHides() {
        ECUSDK.setFeedShow(true);
        ECUSDK.showFeedAd();
        View feed = placeholder(Macro.FeedID);
        assertEquals(View.VISIBLE, feed.getVisibility());
        ECUSDK.setFeedShow(false);
        assertEquals(View.GONE, feed.getVisibility());
    }

    @Test
    public void nativeSlotsSendTheirDataShowHideAndClick() {
        ECUSDK.loadNative(1);
        ECUSDK.loadNative(2);
        ECUSDK.loadNative(3);
        // Slots 1 and 2 send their data and slot 3 sends nothing. Each line is the slot number, a
        // plus, then fields joined by |, where missing fields show as *.
        assertEquals(Arrays.asList(MANAGER + "nativeDataReturn('1+Ad 100000455|Feed ad of placement 100000455|*|*|*|Open')",
                MANAGER + "nativeDataReturn('2+Ad 100000716|Feed ad of placement 100000716|*|*|*|Open')"), js());
        // Slot 2 is drawn in the view whose text is Macro.FEED_ID1.
        View slot2 = placeholder(Macro.FEED_ID1);
        ECUSDK.showNative(2);
        assertEquals(View.VISIBLE, slot2.getVisibility());
        ECUSDK.closeNative(2);
        assertEquals(View.GONE, slot2.getVisibility());
        ECUSDK.showNative(2);
        // The click is logged as the feed ad's click, and the slot is hidden afterwards.
        ECUSDK.clickNative(2);
        assertTrue(log("ECUSDK").contains("feed2 onAdClick"));
        assertEquals(View.GONE, slot2.getVisibility());
    }

    @Test
    public void nativeClickBeforeDataOnlyHides() {
        // With no data loaded, clicking slot 1 logs no click, and showing slot 3 adds no view for
        // Macro.FeedID.
        ECUSDK.clickNative(1);
        ECUSDK.showNative(3);
        assertFalse(log("ECUSDK").contains("feed1 onAdClick"));
        assertNull(placeholder(Macro.FeedID));
    }

    @Test
    public void nativeDataIsEscapedForTheJsLiteral() {
        ECUSDK.sendNativeData(new ECFeedAdData("it's", "a\\b", null, null), 1);
        // An apostrophe becomes \' and a backslash becomes \\, so the text stays inside the
        // single-quoted JS literal; the Java source doubles each backslash again, so a\b arrives
        // as a\\b. Null fields become *.
        assertEquals(MANAGER + "nativeDataReturn('1+it\\'s|a\\\\b|*|*|*|*')", js().get(0));
    }

    @Test
    public void infeedWithoutPlacementFails() {
        ECUSDK.setInfeedShow(true);
        ECUSDK.showInfeedAd();
        // The infeed placement id is empty here, so the show fails with code 1 and adds no view;
        // placeholder("") would find a view whose text is empty.
        assertTrue(log("ECUSDK").contains("infeed onAdFailed: ECAdError{code=1, message=empty placement id}"));
        assertNull(placeholder(""));
    }
}
