/*
 * Stand-in for the Baidu ad SDK's interstitial (com.baidu.appx), an ad service that is not rebuilt:
 * no network; a load makes an ad ready at once, and showing it opens a full-screen dark blue
 * placeholder with the word "Ad" that closes when tapped.
 */
package com.baidu.appx;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class BDInterstitialAd {
    private final Activity activity;
    private final String posId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public interface InterstitialAdListener {
        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidHide();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();

        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();
    }

    public BDInterstitialAd(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.posId = posId;
        Log.d(BDBannerAd.TAG, "BDInterstitialAd created, appId=" + appId + " posId=" + posId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        Log.d(BDBannerAd.TAG, "BDInterstitialAd setAdListener, posId=" + posId);
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(BDBannerAd.TAG, "BDInterstitialAd loadAd, posId=" + posId);
        loaded = true;
        listener.onAdvertisementDataDidLoadSuccess();
    }

    public boolean isLoaded() {
        Log.d(BDBannerAd.TAG, "BDInterstitialAd isLoaded=" + loaded + ", posId=" + posId);
        return loaded;
    }

    public void showAd() {
        Log.d(BDBannerAd.TAG, "BDInterstitialAd showAd, posId=" + posId);
        loaded = false;
        showPlaceholder(activity, "Ad", Color.rgb(26, 35, 126))
                .setOnDismissListener(dialog -> listener.onAdvertisementViewDidHide());
        listener.onAdvertisementViewDidShow();
    }

    /** A full-screen placeholder in one solid colour, with a word, closed by a tap. */
    static Dialog showPlaceholder(Activity activity, String word, int color) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setTextSize(32);
        view.setText(word);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
