/*
 * Stand-in for the Baidu ad SDK's banner (com.baidu.appx), an ad service that is not rebuilt: no
 * network, just a solid amber placeholder with the word "Ad", the size of a 320x50 dp banner.
 */
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class BDBannerAd extends TextView {
    static final String TAG = "BaiduStandIn";

    private final String posId;
    private BannerAdListener listener;

    public interface BannerAdListener {
        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementDataDidLoadFailure();
    }

    public BDBannerAd(Activity activity, String appId, String posId) {
        super(activity);
        this.posId = posId;
        Log.d(TAG, "BDBannerAd created, appId=" + appId + " posId=" + posId);
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (320 * density));
        setMinHeight((int) (50 * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
        setText("Ad");
    }

    public void setAdListener(BannerAdListener listener) {
        Log.d(TAG, "BDBannerAd setAdListener, posId=" + posId);
        this.listener = listener;
    }

    /** The placeholder is the ad: it counts as loaded and shown once it is on the screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdvertisementDataDidLoadSuccess();
        listener.onAdvertisementViewDidShow();
    }

    public void destroy() {
        Log.d(TAG, "BDBannerAd destroy, posId=" + posId);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
