/*
 * Connects a Cocos JavaScript game to the ECUnion SDK: it forwards Activity lifecycle events, the
 * back key, login, payment and reporting calls to the SDK, and runs eight ECAd slots. init stores
 * the Activity, publishes the instance in mInstance and builds the ads. The game then calls the
 * static methods, which act on that single instance. Ad callbacks report back by building
 * JavaScript strings that are evaluated on the GL thread through Cocos2dxJavascriptJavaBridge.
 * Native feed slots 1 and 2 also push their ad text and image URLs to the game as one delimited
 * string.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.ECFeedAdData;
import com.ec.union.ad.sdk.platform.IECAdFeedAdDataListener;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Bridges the Cocos JS game to the ECUnion SDK and its ads. Every static entry point works through
 * mInstance, which only init sets, so calling any of them before init throws
 * NullPointerException.
 */
public class ECUSDK extends SDKClass {
    private final static String TAG = ECUSDK.class.getSimpleName();
    public static ECUSDK mInstance;
    private Context mContext;

    /**
     * Time in milliseconds of the last reload that showRewardVideoAd started. 0 means no reload
     * yet, so the first not-ready call always reloads. It is static, so it is shared across
     * instances.
     */
    private static long mRewardVideoTime;
    /**
     * Same throttle timestamp as mRewardVideoTime, used by showFullVideoAd for the full-screen
     * video slot.
     */
    private static long mFullVideoTime;
    /**
     * These flags hold the last visibility the game asked for, even when the ad did not yet exist.
     * Each slot's onAdReady passes its flag back into its setter, so a hide or show requested
     * before loading finished still takes effect.
     */
    private boolean mBannerIsShow;
    private boolean mFeedIsShow;
    private boolean mFeedIsShow1;
    private boolean mFeedIsShow2;
    private boolean mInfeedIsShow;

    /**
     * Game-side slot number from the latest showRewardVideoAd call, echoed back in NotifyVideo and
     * DelayShowVideo. It is static and overwritten on every call, so callbacks always report the
     * most recent request.
     */
    private static int adPosition;

    /**
     * Eight ad slots. feedAd, feedAd1 and feedAd2 are all of type FEED, and only feedAd1 and
     * feedAd2 deliver raw feed data for the game to render.
     */
    private ECAd bannerAd,interstitialAd,rewardVideoAd,fullVideoAd,feedAd,feedAd1,feedAd2,infeedAd;

    /**
     * context must be an Activity, because the SDK calls and ad constructors cast it; the JS
     * bridge helpers also cast it to AppActivity. mInstance is set before initAd so that
     * ad callbacks, and the static helpers they call, reach this instance.
     */
    public void init(Context context){
        super.init(context);
        mContext=context;
        // The SDK receives the activity-created event before any ECAd is built in initAd.
        ECUnionSDK.onMainActivityCreate((Activity) mContext);
        ECUSDK.mInstance = this;
        initAd();
    }

    /**
     * The lifecycle forwarders below call the SDK first and then every ad slot that is not null.
     * Skipping the null checks would crash if a lifecycle event arrived before initAd.
     */
    public void onStart(){
        super.onStart();
        ECUnionSDK.onStart((Activity) mContext);
        if(bannerAd!=null) bannerAd.onStart();
        if(interstitialAd!=null) interstitialAd.onStart();
        if(rewardVideoAd!=null) rewardVideoAd.onStart();
        if(fullVideoAd!=null) fullVideoAd.onStart();
        if(feedAd!=null) feedAd.onStart();
        if(feedAd1!=null) feedAd1.onStart();
        if(feedAd2!=null) feedAd2.onStart();
        if(infeedAd!=null) infeedAd.onStart();
    }

    public void onRestart(){
        super.onRestart();
        ECUnionSDK.onRestart((Activity) mContext);
        if(bannerAd!=null) bannerAd.onRestart();
        if(interstitialAd!=null) interstitialAd.onRestart();
        if(rewardVideoAd!=null) rewardVideoAd.onRestart();
        if(fullVideoAd!=null) fullVideoAd.onRestart();
        if(feedAd!=null) feedAd.onRestart();
        if(feedAd1!=null) feedAd1.onRestart();
        if(feedAd2!=null) feedAd2.onRestart();
        if(infeedAd!=null) infeedAd.onRestart();
    }

    public void onResume(){
        super.onResume();
        ECUnionSDK.onResume((Activity) mContext);
        if(bannerAd!=null) bannerAd.onResume();
        if(interstitialAd!=null) interstitialAd.onResume();
        if(rewardVideoAd!=null) rewardVideoAd.onResume();
        if(fullVideoAd!=null) fullVideoAd.onResume();
        if(feedAd!=null) feedAd.onResume();
        if(feedAd1!=null) feedAd1.onResume();
        if(feedAd2!=null) feedAd2.onResume();
        if(infeedAd!=null) infeedAd.onResume();
    }

    public void onPause(){
        super.onPause();
        ECUnionSDK.onPause((Activity) mContext);
        if(bannerAd!=null) bannerAd.onPause();
        if(interstitialAd!=null) interstitialAd.onPause();
        if(rewardVideoAd!=null) rewardVideoAd.onPause();
        if(fullVideoAd!=null) fullVideoAd.onPause();
        if(feedAd!=null) feedAd.onPause();
        if(feedAd1!=null) feedAd1.onPause();
        if(feedAd2!=null) feedAd2.onPause();
        if(infeedAd!=null) infeedAd.onPause();
    }

    public void onStop(){
        super.onStop();
        ECUnionSDK.onStop((Activity) mContext);
        if(bannerAd!=null) bannerAd.onStop();
        if(interstitialAd!=null) interstitialAd.onStop();
        if(rewardVideoAd!=null) rewardVideoAd.onStop();
        if(fullVideoAd!=null) fullVideoAd.onStop();
        if(feedAd!=null) feedAd.onStop();
        if(feedAd1!=null) feedAd1.onStop();
        if(feedAd2!=null) feedAd2.onStop();
        if(infeedAd!=null) infeedAd.onStop();
    }

    /**
     * Order is reversed from the other forwarders: ads are destroyed first, then the superclass,
     * and the SDK last.
     */
    public void onDestroy() {
        if(bannerAd!=null) bannerAd.onDestroy();
        if(interstitialAd!=null) interstitialAd.onDestroy();
        if(rewardVideoAd!=null) rewardVideoAd.onDestroy();
        if(fullVideoAd!=null) fullVideoAd.onDestroy();
        if(feedAd!=null) feedAd.onDestroy();
        if(feedAd1!=null) feedAd1.onDestroy();
        if(feedAd2!=null) feedAd2.onDestroy();
        if(infeedAd!=null) infeedAd.onDestroy();
        super.onDestroy();
        ECUnionSDK.onDestroy((Activity) mContext);
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ECUnionSDK.onNewIntent((Activity) mContext, intent);
        if(bannerAd!=null) bannerAd.onNewIntent(intent);
        if(interstitialAd!=null) interstitialAd.onNewIntent(intent);
        if(rewardVideoAd!=null) rewardVideoAd.onNewIntent(intent);
        if(fullVideoAd!=null) fullVideoAd.onNewIntent(intent);
        if(feedAd!=null) feedAd.onNewIntent(intent);
        if(feedAd1!=null) feedAd1.onNewIntent(intent);
        if(feedAd2!=null) feedAd2.onNewIntent(intent);
        if(infeedAd!=null) infeedAd.onNewIntent(intent);
    }

    /**
     * The saved state goes only to the ads; ECUnionSDK is not called here.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(bannerAd!=null) bannerAd.onSaveInstanceState(outState);
        if(interstitialAd!=null) interstitialAd.onSaveInstanceState(outState);
        if(rewardVideoAd!=null) rewardVideoAd.onSaveInstanceState(outState);
        if(fullVideoAd!=null) fullVideoAd.onSaveInstanceState(outState);
        if(feedAd!=null) feedAd.onSaveInstanceState(outState);
        if(feedAd1!=null) feedAd1.onSaveInstanceState(outState);
        if(feedAd2!=null) feedAd2.onSaveInstanceState(outState);
        if(infeedAd!=null) infeedAd.onSaveInstanceState(outState);
    }

    /**
     * As with saved state, only the ad slots see the new configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(bannerAd!=null) bannerAd.onConfigurationChanged(newConfig);
        if(interstitialAd!=null) interstitialAd.onConfigurationChanged(newConfig);
        if(rewardVideoAd!=null) rewardVideoAd.onConfigurationChanged(newConfig);
        if(fullVideoAd!=null) fullVideoAd.onConfigurationChanged(newConfig);
        if(feedAd!=null) feedAd.onConfigurationChanged(newConfig);
        if(feedAd1!=null) feedAd1.onConfigurationChanged(newConfig);
        if(feedAd2!=null) feedAd2.onConfigurationChanged(newConfig);
        if(infeedAd!=null) infeedAd.onConfigurationChanged(newConfig);
    }

    /**
     * Activity results go only to the SDK, not to the ad slots.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ECUnionSDK.onActivityResult(
                (Activity) this.mContext,
                requestCode,
                resultCode,
                data
        );
    }

    /**
     * Permission results likewise reach only the SDK.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDK.onRequestPermissionsResult(
                (Activity)this.mContext,
                requestCode,
                permissions,
                grantResults
        );
    }

    public void onBackPressed() {
        // The superclass runs first; the SDK quit flow then decides whether the app actually
        // exits.
        super.onBackPressed();
        Log.i(TAG, "调用退出接口---->");
        // The SDK decides the outcome through the listener: onQuit ends the app, onCancel leaves
        // it running.
        ECUnionSDK.quit((Activity) this.mContext, new IECQuitResultListener() {
            @Override
            public void onQuit() {
                Log.i(TAG, "onQuit---->");
                ((Activity)ECUSDK.mInstance.mContext).finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onCancel() {
                // Cancelling only logs, and the game keeps running.
                Log.i(TAG, "onCancel---->");
            }
        });
    }

    /**
     * Each slot is created only when its field is null, so a second call keeps the existing ads
     * and listeners. Creating a slot does not load it; loading happens later through showAd or
     * loadAd calls.
     */
    public void initAd(){
        //Banner
        if(bannerAd==null) {
            bannerAd = new ECAd((Activity) mContext, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");

                }
                @Override
                public void onAdFailed(ECAdError arg0) {
                    Log.i(TAG, "banner onAdFailed: " + arg0.toString());

                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Reapplies the stored banner visibility once the ad can be shown. For
                    // example, setBannerShow(false) called before loading leaves the banner hidden
                    // here.
                    setBannerShow(mBannerIsShow);
                }
                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");

                }
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");

                }
                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }

        //插屏
        if(interstitialAd==null) {
            interstitialAd = new ECAd((Activity) mContext, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");

                }
                @Override
                public void onAdFailed(ECAdError arg0) {
                    Log.i(TAG, "interstitial onAdFailed: " + arg0.toString());

                }
                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }
                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");

                }
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");

                }
                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }



        //激励
        if(rewardVideoAd==null) {
            rewardVideoAd = new ECAd((Activity) mContext, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError arg0) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + arg0.toString());
                    // Tells the game the reward video failed, so it can drop any pending reward.
                    // The full-video slot sends the same call on failure.
                    SendMsg2JS(String.format("cc.find('Canvas').getComponent('GameManager').getAdManager().PlayVideoAdFailed()"));
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");

                    // Starts loading the next video as soon as this one closes.
                    if(rewardVideoAd!=null) rewardVideoAd.loadAd(Macro.VideoID);

                    Log.i(TAG, "rewardVideo onAdReward close");

                    // With adPosition 3 this builds NotifyVideo(3,false); %b prints true or false.
                    // The game receives false from the dismiss callback and true from onAdReward,
                    // so it must treat the two separately.
                    String msg = String.format("cc.find('Canvas').getComponent('GameManager').getAdManager().NotifyVideo(%d,%b)",adPosition,false);
                    SendMsg2JS(msg);
                    Log.i(Macro.TAG, "onAdReward close msg:" + msg);

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Reports that the reward was earned for the slot in adPosition, for example
                    // NotifyVideo(3,true).
                    String msg = String.format("cc.find('Canvas').getComponent('GameManager').getAdManager().NotifyVideo(%d,%b)",adPosition,true);
                    SendMsg2JS(msg);
                    Log.i(Macro.TAG, "onAdReward msg:" + msg);
                }
            }, ECAdType.REWARDVIDEO);
        }



        //全屏视频
        if(fullVideoAd==null) {
            fullVideoAd = new ECAd((Activity) mContext, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError arg0) {
                    Log.i(TAG, "fullVideo onAdFailed: " + arg0.toString());
                    // Full-video failure reuses the game's reward-failure hook, PlayVideoAdFailed.
                    SendMsg2JS(String.format("cc.find('Canvas').getComponent('GameManager').getAdManager().PlayVideoAdFailed()"));

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");

                    // Queues the next full-screen video on close. Unlike the reward slot, the game
                    // is not notified.
                    if(fullVideoAd!=null) fullVideoAd.loadAd(Macro.FullVideoID);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");

                }
            }, ECAdType.FULLVIDEO);
        }



        //信息流
        if(feedAd==null) {
            feedAd = new ECAd((Activity) mContext, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError arg0) {
                    Log.i(TAG, "feed onAdFailed: " + arg0.toString());

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Restores the visibility last requested through setFeedShow once this feed ad
                    // is ready.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }

        //信息流
        if(feedAd1==null) {
            feedAd1 = new ECAd((Activity) mContext, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed1 onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError arg0) {
                    Log.i(TAG, "feed1 onAdFailed: " + arg0.toString());

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed1 onAdReady");
                    // Restores the visibility last requested for slot 1 through setFeedShow1 or
                    // showNative/closeNative.
                    setFeedShow1(mFeedIsShow1);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed1 onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed1 onAdDismissed");

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed1 onAdReward");
                }
            }, ECAdType.FEED);
            // Slot 1 hands over raw ad fields instead of only a view. The data object is kept so
            // clickNative can report clicks later, and its fields are forwarded to the game as
            // slot 1.
            feedAd1.setFeedAdDataListener(new IECAdFeedAdDataListener() {
                @Override
                public void onFeedAdData(ECFeedAdData ecFeedAdData) {
                    mInstance.ecFeedAdData1 = ecFeedAdData;
                    sendNativeData(ecFeedAdData,1);
                }
            });
        }

        //信息流
        if(feedAd2==null) {
            feedAd2 = new ECAd((Activity) mContext, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError arg0) {
                    Log.i(TAG, "feed2 onAdFailed: " + arg0.toString());

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    // Restores the visibility last requested for slot 2.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, ECAdType.FEED);
            feedAd2.setFeedAdDataListener(new IECAdFeedAdDataListener() {
                @Override
                public void onFeedAdData(ECFeedAdData ecFeedAdData) {
                    // Keeps the slot 2 data for clickNative and sends it to the game with slot
                    // number 2.
                    mInstance.ecFeedAdData2 = ecFeedAdData;
                    sendNativeData(ecFeedAdData,2);
                }
            });
        }


        //贴片
        if(infeedAd==null) {
            infeedAd = new ECAd((Activity) mContext, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError arg0) {
                    Log.i(TAG, "infeed onAdFailed: " + arg0.toString());

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // Restores the visibility last requested through setInfeedShow.
                    setInfeedShow(mInfeedIsShow);

                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, ECAdType.INFEED);
        }
    }

    public static void showFeedAd() {
        Log.i(TAG, "展示feed广告---->");
        // The ad is requested with Macro.FeedID. Visibility is controlled separately through
        // setFeedShow.
        if(mInstance.feedAd!=null) mInstance.feedAd.showAd(Macro.FeedID);
    }

    public static void setFeedShow(boolean isShow) {
        // The flag is stored even when feedAd is null, so onAdReady can apply it later.
        mInstance.mFeedIsShow = isShow;
        if(mInstance.feedAd!=null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            mInstance.feedAd.setVisibility(isShow);
        }
    }

    /**
     * Entry point used by showNative and closeNative; it simply delegates to setFeedShow1.
     */
    public static  void showFeedAdForVisibility1(boolean isShow){
        setFeedShow1(isShow);
    }
    public static void showFeedAd1() {
        Log.i(TAG, "展示feed1广告---->");
        if(mInstance.feedAd1!=null) mInstance.feedAd1.showAd(Macro.FeedID);
    }

    public static void setFeedShow1(boolean isShow) {
        mInstance.mFeedIsShow1 = isShow;
        if(mInstance.feedAd1!=null) {
            Log.i(TAG, "设置feed1广告Visibility：" + isShow);
            mInstance.feedAd1.setVisibility(isShow);
        }
    }
    public static  void showFeedAdForVisibility2(boolean isShow){
        setFeedShow2(isShow);
    }

    public static void showFeedAd2() {
        Log.i(TAG, "展示feed2广告---->");
        // Slot 2 is requested with Macro.FEED_ID1, while slots feedAd and feedAd1 use
        // Macro.FeedID.
        if(mInstance.feedAd2!=null) mInstance.feedAd2.showAd(Macro.FEED_ID1);
    }

    public static void setFeedShow2(boolean isShow) {
        mInstance.mFeedIsShow2 = isShow;
        if(mInstance.feedAd2!=null) {
            Log.i(TAG, "设置feed2广告Visibility：" + isShow);
            mInstance.feedAd2.setVisibility(isShow);
        }
    }

    /**
     * Preloads the full-screen video so that a later showFullVideoAd finds it ready.
     */
    public static void loadFullVideoAd(){
        if(mInstance.fullVideoAd!=null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mInstance.fullVideoAd.loadAd(Macro.FullVideoID);
        }

    }

    public static void showFullVideoAd(){
        if(mInstance.fullVideoAd!=null) {
            // If the ad is ready it is shown at once. Otherwise a reload is started, throttled,
            // and the game gets no message.
            if(mInstance.fullVideoAd.isReady()){
                Log.i(TAG, "展示全屏视频广告...");
                mInstance.fullVideoAd.showAd(Macro.FullVideoID);
            }else{
                Log.i(TAG, "full video ad is not ready");

                // request again at most once every 3 seconds
                long currentTime = System.currentTimeMillis();
                boolean isNeedRequestAd = false;
                // The check skips the reload when the last one was within 3000 ms. Example: a
                // reload at t=10000 blocks calls at 11000 and 13000, and a call at 13001 reloads.
                // A stored 0 always allows the reload.
                if(0 != mFullVideoTime && currentTime-mFullVideoTime <= 3000){

                }else{
                    isNeedRequestAd = true;
                }

                if(isNeedRequestAd){
                    mFullVideoTime = currentTime;
                    mInstance.fullVideoAd.loadAd(Macro.FullVideoID);
                }
            }
        }

    }

    /**
     * Preloads the reward video; the reward slot's onAdDismissed also reloads after each view.
     */
    public static void loadRewardVideoAd(){
        if(mInstance.rewardVideoAd!=null) {
            Log.i(TAG, "加载激励视频广告---->");
            mInstance.rewardVideoAd.loadAd(Macro.VideoID);
        }

    }

    public static void showRewardVideoAd(int position){
        // adPosition is set before the null check, so it changes even when no ad exists.
        adPosition = position;
        if(mInstance.rewardVideoAd!=null) {
            if(mInstance.rewardVideoAd.isReady()){
                Log.i(TAG, "展示激励视频广告...");
                mInstance.rewardVideoAd.showAd(Macro.VideoID);
            }else{
                Log.i(TAG, "reward video ad is not ready");

                // request again at most once every 3 seconds, otherwise let the game retry later
                long currentTime = System.currentTimeMillis();
                boolean isNeedRequestAd = false;
                // Same 3000 ms window as showFullVideoAd, kept in mRewardVideoTime.
                if(0 != mRewardVideoTime && currentTime-mRewardVideoTime <= 3000){

                }else{
                    isNeedRequestAd = true;
                }

                if(isNeedRequestAd){
                    mRewardVideoTime = currentTime;
                    mInstance.rewardVideoAd.loadAd(Macro.VideoID);
                }else{
                    // Inside the window no reload is started. Instead the game is asked to retry,
                    // for example DelayShowVideo(3) for position 3.
                    SendMsg2JS(String.format("cc.find('Canvas').getComponent('GameManager').getAdManager().DelayShowVideo(%d)",adPosition));
                }
            }
        }

    }

    public static  void showInterstitialAd(){
        // The interstitial is shown without checking isReady, and nothing reloads it here.
        if(mInstance.interstitialAd!=null) {
            Log.i(TAG, "展示插屏---->");
            mInstance.interstitialAd.showAd(Macro.InterstitialID);
        }
    }

    public static void showBanner() {
        if(mInstance.bannerAd!=null) {
            Log.i(TAG, "展示banner---->");
            mInstance.bannerAd.showAd(Macro.BannerID);
        }
    }

    /**
     * The flag is kept even when bannerAd is null, so the banner's onAdReady can apply it.
     */
    public static void setBannerShow(boolean isShow) {
        mInstance.mBannerIsShow = isShow;
        if(mInstance.bannerAd!=null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            mInstance.bannerAd.setVisibility(isShow);
        }
    }

    public static void showInfeedAd(){
        if(mInstance.infeedAd!=null){
            Log.i(TAG, "展示贴片广告---->");
            mInstance.infeedAd.showAd(Macro.InfeedID);
        }
    }

    /**
     * Stores the requested visibility so the infeed onAdReady can reapply it, then applies it now
     * if the ad exists.
     */
    public static void setInfeedShow(boolean isShow) {
        mInstance.mInfeedIsShow = isShow;
        if(mInstance.infeedAd!=null) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            mInstance.infeedAd.setVisibility(isShow);
        }
    }

    public static void login() {
        // Login result only reaches the log; nothing is returned to the game.
        ECUnionSDK.login((Activity) mInstance.mContext, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);

            }
        });
    }
    public static void pay() {
        // PayInfo gets an order id and pay code before being passed to ECUnionSDK.pay. The outcome
        // is only logged and is not forwarded to JS.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId("");
        payInfo.setPayCode("");
        ECUnionSDK.pay((Activity) mInstance.mContext, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo success) {
                Log.i(TAG, "pay onSuccess " + success.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void checkMissingOrders() {
        // Results of the SDK's missing-order check are only logged.
        ECUnionSDK.checkMissingOrders((Activity) mInstance.mContext, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void jumpSpecialArea() {
        ECUnionSDK.jumpSpecialArea((Activity) mInstance.mContext);
    }

    public static void reportUserGameInfoData() {
        // Builds the role and progress map with the keys the SDK reads and passes it to
        // ECUnionSDK.reportUserGameInfoData.
        Map<String, String> gameInfoMap = new HashMap<>();
        gameInfoMap.put("roleId", "");
        gameInfoMap.put("roleName", "");
        gameInfoMap.put("roleLevel", "");
        gameInfoMap.put("areaId", "");
        gameInfoMap.put("areaName", "");
        gameInfoMap.put("chapter", "");
        gameInfoMap.put("combatValue", "");
        gameInfoMap.put("pointValue", "");
        ECUnionSDK.reportUserGameInfoData((Activity) mInstance.mContext, gameInfoMap);
    }

    public static void onEventObject() {
        // Passes an empty event map to ECUnionSDK.onEventObject.
        Map<String, String> eventIds = new HashMap<>();
        ECUnionSDK.onEventObject(mInstance.mContext, "", eventIds);
    }


    /**
     * Posts msg to the GL thread and evaluates it there through Cocos2dxJavascriptJavaBridge, so
     * it can be called from SDK callback threads. mContext must be an AppActivity.
     */
    public static void SendMsg2JS(String msg) {
        ((AppActivity) (mInstance.mContext)).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(msg);
            }
        });
    }


    /**
     * Returns 1 when the package name ends with ".mi", 2 when it ends with ".nearme.gamecenter",
     * and 0 otherwise or when mContext is null. The ".mi" test runs first.
     */
    public static int ChannelFlag(){
        boolean isXiaomi = false;
        boolean isOppo = false;
        if(mInstance.mContext!=null) {
            isXiaomi = mInstance.mContext.getPackageName().endsWith(".mi");
            isOppo = mInstance.mContext.getPackageName().endsWith(".nearme.gamecenter");
            if(isXiaomi) return 1;
            if(isOppo) return 2;
        }
        return 0;
    }

    public static boolean ChannelShowBlock() {
       // Passes the SDK's isShowBlock result straight back to the caller.
       return ECUnionSDK.isShowBlock();
    }

    public static void ChannelShowClDialog() {
        ECUnionSDK.showClDialog();
    }

    /**
     * Latest feed data delivered to slots 1 and 2; clickNative forwards clicks through these. They
     * stay null until the first data callback.
     */
    private ECFeedAdData ecFeedAdData1, ecFeedAdData2;
    /**
     * Fields are read on the calling thread, and any missing text or list falls back to "*".
     * Example: num 1, title "Go", desc null, no images, logo L, button "Play" gives
     * "1+Go|*|*|*|L|Play". The string is then escaped and passed to nativeDataReturn on the GL
     * thread.
     */
    static public void sendNativeData(ECFeedAdData ecFeedAdData, int num) {
        final String title = ecFeedAdData.getTitle() != null ? ecFeedAdData.getTitle() : "*";
        final String des = ecFeedAdData.getDesc() != null ? ecFeedAdData.getDesc() : "*";
        final String btnTxt = ecFeedAdData.getClickBtnText() != null ? ecFeedAdData.getClickBtnText() : "*";
        // Only the first image and the first icon URL are sent; an empty or null list becomes "*".
        final String bigImg = (ecFeedAdData.getImageUrls() != null && ecFeedAdData.getImageUrls().size() > 0) ? ecFeedAdData.getImageUrls().get(0).toString() : "*";
        final String imgFeed = (ecFeedAdData.getIconUrls() != null && ecFeedAdData.getIconUrls().size() > 0) ? ecFeedAdData.getIconUrls().get(0).toString() : "*";
        final String logoFeed = ecFeedAdData.getAdLogoUrl() != null ? ecFeedAdData.getAdLogoUrl() : "*";

        ((AppActivity) (mInstance.mContext)).runOnGLThread(new Runnable() {
            @Override
            public void run() {

                // Slot number, then "+", then six fields joined by "|" in the order title,
                // description, big image, icon, logo, button text. The game must split them in
                // this order.
                String returnData = num + "+" + title + "|" + des + "|" + bigImg + "|" + imgFeed + "|" + logoFeed + "|" + btnTxt;

                Log.d(TAG, "原生数据" + returnData);
                // escape for use inside a single-quoted JS string literal
                String escapedData = returnData.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.find('Canvas').getComponent('GameManager').nativeDataReturn('%s')", escapedData));
            }

        });
    }

    /**
     * 原生广告加载
     */
    public static void loadNative(final int num) {
        Log.d(TAG, "原生广告加载" + num);

        ((AppActivity) (mInstance.mContext)).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (num == 1) {
                    showFeedAd1();
                } else if (num == 2) {
                    showFeedAd2();
                }

            }

        });
    }

    public static void showNative(int num) {
        Log.d(TAG, "原生广告显示" + num);
        ((AppActivity) (mInstance.mContext)).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only shows the slot through its visibility flag. The ad must have been requested
                // before through loadNative.
                if (num == 1) {
                    showFeedAdForVisibility1(true);
                } else if (num == 2) {
                    showFeedAdForVisibility2(true);
                }

            }

        });
    }

    public static void clickNative(final int num) {
        Log.d(TAG, "原生广告点击" + num);

        ((AppActivity) (mInstance.mContext)).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The click is forwarded only when data for that slot has arrived. Without data
                // the click is dropped, but the slot is still closed below.
                if (num == 1 && mInstance.ecFeedAdData1 != null) {
                    Log.d(TAG, "原生广告点击111");
                    mInstance.ecFeedAdData1.onClick();
                } else if (num == 2 && mInstance.ecFeedAdData2 != null) {
                    Log.d(TAG, "原生广告点击222");
                    mInstance.ecFeedAdData2.onClick();
                }
                // closeNative posts its own runnable, so hiding happens in a later UI-thread pass,
                // after this click handler returns.
                closeNative(num);
            }


        });
    }

    /**
     * 关闭原生广告
     */
    public static void closeNative(final int num) {
        Log.d(TAG, "原生广告关闭" + num);
        ((AppActivity) (mInstance.mContext)).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the slot and stores false as its flag, so a later onAdReady keeps it
                // hidden until showNative is called again.
                if (num == 1) {
                    showFeedAdForVisibility1(false);
                } else if (num == 2) {
                    showFeedAdForVisibility2(false);
                }
            }

        });
    }

}
