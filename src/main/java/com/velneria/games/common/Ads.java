/*
 * Lua-callable function registered as "ads" that switches on a command string. The command and an
 * optional visibility flag are read from the Lua stack, and then the matching AdsUtil action is
 * posted to the UI thread: "banner" shows or hides the banner, "smartwall" shows the interstitial
 * and "moreapps" opens the app wall. Any other command, including "cache", only logs or does
 * nothing.
 */
package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class Ads implements NamedJavaFunction{
    private String TAG = "Appodeal";
    /**
     * Both parameters are kept in fields, so a later call that omits the boolean reuses the
     * previous flag: ads("banner", true) followed by ads("banner") shows the banner again.
     */
    private String adType = "";
    private boolean isVisible = false;

    @Override
    public String getName() {
        return "ads";
    }

    @Override
    public int invoke(LuaState luaState) {
        try {

            // A missing or non-string command returns before anything is posted, so the call has
            // no effect.
            if (!luaState.isString(1)) {
	                return 0;	
	            }
            adType = luaState.toString(1);

            if (luaState.isBoolean(2)){
                isVisible = luaState.toBoolean(2);
            }
		}
		catch (Exception ex) {
			Log.d(TAG, "Exception in parsing Ads params");
			ex.printStackTrace();
		}
		
        // Ad views must be touched on the UI thread, so the work is posted there with this call's values.
        final String adType = this.adType;
        final boolean isVisible = this.isVisible;
        // The function returns before this runnable runs, so Lua never waits on or learns the
        // outcome of the ad action.
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
           public void run() {
                if ("cache".equals(adType)) {
                    Log.d(TAG, "Cache SmartWall for Corona Call");
                }else if("banner".equals(adType)){
                    Log.d(TAG, "Show Standard Banner = " + String.valueOf(isVisible));
                    if (isVisible){
                        AdsUtil.getInstance().ShowStandardBanner();
                    }else {
                        AdsUtil.getInstance().HideStandardBanner();
                    }
                }
                else if ("smartwall".equals(adType) ) {
                    Log.d(TAG, "Show SmartWall");
                    AdsUtil.getInstance().showInterstitial();
                }else if ("moreapps".equals(adType)) {
                    Log.d(TAG, "Show More apps");
                    // Show More apps
                    AdsUtil.getInstance().showMoreApp();
                }

            }
        });
        // Zero means nothing is pushed back to Lua as a return value.
        return 0;

    }
}
