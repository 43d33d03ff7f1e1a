/*
 * Single shared holder for the banner, interstitial and app-wall ads. init stores the activity,
 * lays a full-screen overlay over the game's view with a bottom-centred banner container, and
 * starts loading an interstitial; the show and hide methods then work on that state. Most methods
 * return early while the activity is still unset, which marks that init has not yet run. The
 * banner itself is built lazily on its first show and afterwards only has its visibility toggled.
 */
package com.velneria.games.common;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.appx.BDAppWallAd;
import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;

public class AdsUtil {

    private final String TAG = "BaiDu";

    private Activity activity;

    private RelativeLayout bannerContainer;

    private static AdsUtil instance;
    
    private BDInterstitialAd iad;

    /**
     * The instance is created on the first call and reused after that, so every caller shares the
     * same activity and ad objects.
     */
    public static AdsUtil getInstance() {
        if (instance == null)
            instance = new AdsUtil();
        return instance;
    }

    private BDBannerAd bannerAD;


    public void init(String appkey, Activity activity) {
        this.activity = activity;
        
        // The overlay matches the parent so that the container's bottom and centre rules place the
        // banner at the bottom of the whole screen.
        RelativeLayout contentLayout = new RelativeLayout(this.activity );
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        this.activity.addContentView(contentLayout, contentLayoutParams);
        
        this.bannerContainer = new RelativeLayout(this.activity );
        RelativeLayout.LayoutParams bannerContLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerContLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerContLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.bannerContainer.setLayoutParams(bannerContLayoutParams);
        contentLayout.addView(this.bannerContainer);
        
        iad = new BDInterstitialAd(this.activity, BaseCoronaApplication.getInstance().getQQAppId(),BaseCoronaApplication.getInstance().getQQInterstitialPosId());
        iad.setAdListener(new BDInterstitialAd.InterstitialAdListener() {
	        @Override
	        public void onAdvertisementViewDidClick() {
	
	         }
	
	        @Override
	        public void onAdvertisementViewDidHide() {
	        	// Once a shown interstitial is closed the next one is requested, so a later
	        	// showInterstitial usually finds one ready.
	        	iad.loadAd();
	        }
	
	        @Override
	        public void onAdvertisementViewDidShow() {
	
	        }
	        
	        @Override
	        public void onAdvertisementViewWillStartNewIntent() {
	
	        }
	
	        @Override
	        public void onAdvertisementDataDidLoadFailure() {
	           Log.i(TAG, "Intertistial AD onFail:::");
	        }
	
	        @Override
	        public void onAdvertisementDataDidLoadSuccess() {
	        }
        });
    	iad.loadAd();
    }


    public void showInterstitial(){
        if (this.activity == null)
            return;
        // When no ad is ready, this call only requests one, so the caller has to call again later
        // to actually see it.
        if (iad.isLoaded()) {
            iad.showAd();
        }
        else{
            // not ready
            Log.d(TAG, "Interstitial is not loaded, load again");
       	 	iad.loadAd();
        }
    }

    public void hideInterstitial(){
        if (this.activity == null)
            return;
    }

    public void showVideo(){
        if (this.activity == null)
            return;
    }

    public void ShowStandardBanner(){
    	// The first show builds the banner and adds it to the container; every later show just
    	// makes the existing view visible again.
    	if (this.bannerAD == null) {    		
    		showBannerAD();
    	}

    	this.bannerAD.setVisibility(View.VISIBLE);
    }

    public void destroy(){
        if (this.bannerAD != null) {
    		this.bannerAD.destroy();
    	}
    }
    
    private void showBannerAD(){
    	this.bannerAD = new BDBannerAd(activity, BaseCoronaApplication.getInstance().getQQAppId(), BaseCoronaApplication.getInstance().getQQBannerPosId());
    	this.bannerAD.setAdListener(new BDBannerAd.BannerAdListener() {
				@Override
				public void onAdvertisementViewDidClick() {
					
				}
				
				@Override
				public void onAdvertisementViewDidShow() {
					
				}
				
				@Override
				public void onAdvertisementViewWillStartNewIntent() {
					
				}
				
				@Override
				public void onAdvertisementDataDidLoadSuccess() {
			        
				}
				
				@Override
				public void onAdvertisementDataDidLoadFailure() {
					 Log.i(TAG, "Banner AD onFail:::");
				}
            
        });
    	
        // Clearing the container first ensures that only one banner view sits in it.
        this.bannerContainer.removeAllViews();
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.bannerAD.setLayoutParams(bannerParams);        

        // padding is given in dp and converted to pixels here
        int absPadding = BaseCoronaApplication.getInstance().getQQBannerPadding();
        // The default of zero, or any negative value, leaves the banner without padding.
        if (absPadding > 0) {
        	float density = activity.getApplicationContext().getResources().getDisplayMetrics().density;
        	absPadding = (int)(absPadding * density);
        	this.bannerAD.setPadding(absPadding, 0, absPadding, 0);
        }
        this.bannerContainer.addView(this.bannerAD);
    }
    
    public void HideStandardBanner(){
        // Hiding before any show does nothing, and hiding keeps the banner object so that a later
        // show reuses it.
        if (this.bannerAD != null) {
    		this.bannerAD.setVisibility(View.INVISIBLE);
    	}
    }

    public void showMoreApp(){
        if (this.activity == null)
            return;
        // A new app-wall object is built for each call and is not kept.
        new BDAppWallAd(activity, BaseCoronaApplication.getInstance().getQQAppId(), BaseCoronaApplication.getInstance().getQQAppWallPosId()).showAppWall();
    }}
