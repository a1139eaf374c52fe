package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.ECFeedAdData;
import com.ec.union.ad.sdk.platform.IECAdFeedAdDataListener;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * Stand-in for the ECUnion SDK's ad. The ad network is not rebuilt: a placement fills at once
 * unless its id is empty or the device has no active network. Banner, feed and infeed ads show a
 * placeholder box in the activity's content; video and interstitial ads play at once to their end.
 */
public class ECAd {
    private final Activity activity;
    private final IECAdListener listener;
    private final ECAdType type;
    private IECAdFeedAdDataListener feedAdDataListener;
    private boolean ready;
    private TextView view;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    private ECAdError check(String id) {
        if (TextUtils.isEmpty(id)) return new ECAdError(1, "empty placement id");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? null : new ECAdError(2, "no active network");
    }

    public void loadAd(String id) {
        ECAdError error = check(id);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        ECAdError error = check(id);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        if (type == ECAdType.BANNER || type == ECAdType.FEED || type == ECAdType.INFEED) {
            if (view == null) addView(id);
            ready = true;
            listener.onAdReady();
            listener.onAdShow();
            if (feedAdDataListener != null) {
                feedAdDataListener.onFeedAdData(new ECFeedAdData("Ad " + id, "Feed ad of placement " + id, "Open", listener));
            }
            return;
        }
        if (!ready) loadAd(id);
        ready = false;
        listener.onAdShow();
        if (type == ECAdType.REWARDVIDEO) listener.onAdReward();
        listener.onAdDismissed();
    }

    private void addView(String id) {
        view = new TextView(activity);
        view.setText(id);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(type == ECAdType.INFEED ? Color.BLACK : Color.WHITE);
        view.setBackgroundColor(type == ECAdType.BANNER ? Color.BLUE : type == ECAdType.FEED ? 0xFF008000 : Color.YELLOW);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        FrameLayout.LayoutParams params = type == ECAdType.BANNER
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150, Gravity.BOTTOM)
                : new FrameLayout.LayoutParams(600, 400, Gravity.CENTER);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
    }

    public void setVisibility(boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFeedAdDataListener(IECAdFeedAdDataListener listener) {
        feedAdDataListener = listener;
    }

    public void onStart() {}
    public void onRestart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onNewIntent(Intent intent) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onConfigurationChanged(Configuration newConfig) {}

    public void onDestroy() {
        if (view != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}
