package com.velneria.games.common;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Corona Application handle all onLoaded call, and other
 */
public abstract class BaseCoronaApplication extends Application{
    /**
     * Set in onCreate; null until Application.onCreate has run.
     */
    protected static BaseCoronaApplication instance;

    protected static BaseCoronaApplication getInstance(){
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before the runtime listener is added, so the ad code can reach the subclass's ids.
        instance = this;

        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
    }



    /*
    * Each app supplies its own ad app id and placement ids
    * */
    public abstract String getQQAppId();
    public abstract String getQQInterstitialPosId();
    public abstract String getQQBannerPosId();
    public abstract String getQQAppWallPosId();
    
    /**
     * Banner side padding in dp. The default 0 means no padding.
     */
    public int getQQBannerPadding() { return 0; }

    /**
     * All luaFunction register connected here
     */
    public NamedJavaFunction[] genLuaFunctions(){
        // Subclasses may override this to add functions. Each one is reachable in Lua as
        // googleCall.<getName()>.
        NamedJavaFunction[] customFunction =  {new AdsInit(),new Ads()};
        return customFunction;
    }

    public void onExiting(){}

    /**
     * Hook for subclasses, run before the Lua functions are registered.
     */
    public void connectOnLoad(){

    }


    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
        @Override
        public void onLoaded(CoronaRuntime coronaRuntime) {
            // Called when the Corona runtime has been created and
            // this is the first time the Lua script has been loaded.
            connectOnLoad();
            LuaState L = coronaRuntime.getLuaState();
            NamedJavaFunction[] customFunction = genLuaFunctions();
            // register builds the global table "googleCall" and leaves it on the Lua stack. The
            // pop keeps the stack balanced.
            L.register("googleCall", customFunction);
            L.pop(1);
        }

        @Override
        public void onStarted(CoronaRuntime coronaRuntime) {
        }

        @Override
        public void onSuspended(CoronaRuntime coronaRuntime) {
        }

        @Override
        public void onResumed(CoronaRuntime coronaRuntime) {
        }

        @Override
        public void onExiting(CoronaRuntime coronaRuntime) {
            // Forwards to the subclass's exit hook.
            BaseCoronaApplication.this.onExiting();
        }
    }
}
