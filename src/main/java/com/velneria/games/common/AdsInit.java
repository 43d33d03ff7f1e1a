/*
 * Lua-callable function registered as "adsInit" that sets up the ad views and loads the first
 * interstitial. It posts AdsUtil.init to the UI thread with the current Corona activity and the
 * app id, and it must run before the other ad actions can reach their ad objects.
 */
package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements NamedJavaFunction{
    protected String TAG = "Appodeal";

    @Override
    public String getName() {
        return "adsInit";
    }

    @Override
    public int invoke(LuaState luaState) {
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "Initialize Appodeal Standard Banner");
                Log.d(TAG, getAppodealAppKey());
                AdsUtil.getInstance().init(getAppodealAppKey(), CoronaEnvironment.getCoronaActivity());
            }
        });
        return 0;
    }

    /**
     * The key is the ad app id that the running application subclass supplies, so one class serves
     * every game built on the base application.
     */
    public String getAppodealAppKey() {
        return BaseCoronaApplication.getInstance().getQQAppId();
    }
}
