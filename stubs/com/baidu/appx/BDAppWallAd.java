/*
 * Stand-in for the Baidu ad SDK's app wall (com.baidu.appx), an ad service that is not rebuilt: no
 * network; showing it opens a full-screen dark green placeholder with the word "Apps" that closes
 * when tapped.
 */
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

public class BDAppWallAd {
    private final Activity activity;
    private final String posId;

    public BDAppWallAd(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.posId = posId;
        Log.d(BDBannerAd.TAG, "BDAppWallAd created, appId=" + appId + " posId=" + posId);
    }

    public void showAppWall() {
        Log.d(BDBannerAd.TAG, "BDAppWallAd showAppWall, posId=" + posId);
        BDInterstitialAd.showPlaceholder(activity, "Apps", Color.rgb(27, 94, 32));
    }
}
