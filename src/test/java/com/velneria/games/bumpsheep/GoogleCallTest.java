/*
 * Tests the Lua-facing googleCall module end to end under Robolectric. A runtime listener
 * registered before the activity is built captures the LuaState, and lua() then runs chunks in it.
 * Each test checks the results through the activity's view tree, the dialogs Robolectric records
 * as shown, and tagged log lines. Static state in AdsUtil and CoronaEnvironment is reset around
 * every test, because Robolectric keeps statics alive between tests in one sandbox.
 */
package com.velneria.games.bumpsheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.baidu.appx.BDBannerAd;
import com.naef.jnlua.LuaState;
import com.velneria.games.common.AdsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Each test starts CoronaActivity with an empty main.lua, as Robolectric starts the app from the
 * manifest, and then calls googleCall from Lua.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleCallTest {
    /**
     * Gives each test a fresh directory for its main.lua, and the directory is deleted when the
     * test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so that tests can reach the activity's views and drive its lifecycle, as
     * exitDestroysBanner does.
     */
    private ActivityController<CoronaActivity> controller;
    /**
     * Filled by the onLoaded callback while setup() runs onCreate, so it is null until start() has
     * built the activity.
     */
    private LuaState luaState;

    /** Banner side padding of 8 dp. */
    public static class PaddedApplication extends CoronaApplication {
        @Override
        public int getQQBannerPadding() {
            return 8;
        }
    }

    @Before
    public void start() throws Exception {
        // AdsUtil's instance lives on between tests in one sandbox.
        staticField(AdsUtil.class, "instance").set(null, null);
        // Must be added before buildActivity, because onCreate walks the listener list and fires
        // onLoaded right then.
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeListener() {
            public void onLoaded(CoronaRuntime runtime) {
                luaState = runtime.getLuaState();
            }

            public void onStarted(CoronaRuntime runtime) {
            }

            public void onSuspended(CoronaRuntime runtime) {
            }

            public void onResumed(CoronaRuntime runtime) {
            }

            public void onExiting(CoronaRuntime runtime) {
            }
        });
        // onCreate reads this property. newFile creates an empty file, so the script defines
        // nothing and googleCall comes only from startup code.
        System.setProperty("corona.main", folder.newFile("main.lua").getPath());
        controller = Robolectric.buildActivity(CoronaActivity.class).setup();
    }

    /**
     * The listener list is static and only grows, so without this every earlier test's listener
     * would still be called on later lifecycle events.
     */
    @After
    public void dropListeners() throws Exception {
        ((List<?>) staticField(CoronaEnvironment.class, "listeners").get(null)).clear();
    }

    @Test
    public void startRegistersGoogleCall() {
        // Both entries must exist right after startup, before adsInit has been called.
        lua("assert(type(googleCall.adsInit) == 'function' and type(googleCall.ads) == 'function')");
    }

    @Test
    public void adsInitPinsBannerContainerAndPreloadsInterstitial() {
        lua("googleCall.adsInit()");
        // adsInit is expected to add a full-size RelativeLayout as the first child of the content
        // view, with the banner container as that layer's first child.
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        RelativeLayout layer = (RelativeLayout) content.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layer.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layer.getLayoutParams().height);
        assertPinnedBottomCentre(layer.getChildAt(0));
        assertLogged("BaiduStandIn",
                "BDInterstitialAd created, appId=YOUR_BAIDU_APP_ID posId=YOUR_BAIDU_INTERSTITIAL_POS_ID");
        assertLogged("BaiduStandIn", "BDInterstitialAd loadAd, posId=YOUR_BAIDU_INTERSTITIAL_POS_ID");
    }

    @Test
    public void bannerIsMadeOnFirstShowThenHiddenAndShownAgain() throws Exception {
        lua("googleCall.adsInit() googleCall.ads('banner', false)");
        // A hide before any show must not create the banner.
        assertNull(banner());
        lua("googleCall.ads('banner', true)");
        BDBannerAd banner = banner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertPinnedBottomCentre(banner);
        // With the default application the side padding is 0.
        assertEquals(0, banner.getPaddingLeft());
        assertLogged("BaiduStandIn", "BDBannerAd created, appId=YOUR_BAIDU_APP_ID posId=YOUR_BAIDU_BANNER_POS_ID");
        lua("googleCall.ads('banner', false)");
        assertEquals(View.INVISIBLE, banner.getVisibility());
        lua("googleCall.ads('banner', true)");
        // A second show reuses the same view rather than building a new one.
        assertSame(banner, banner());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Runs the calls off the main thread and joins it so the Lua state is idle again. The test
        // then idles the main looper before asserting, so both effects are expected only once
        // queued main-thread work has run.
        Thread luaThread = new Thread(() -> lua("googleCall.ads('banner', false) googleCall.ads('smartwall')"));
        luaThread.start();
        luaThread.join();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(application = PaddedApplication.class, qualifiers = "xhdpi")
    public void bannerPaddingInDpIsTurnedIntoPixels() {
        lua("googleCall.adsInit() googleCall.ads('banner', true)");
        BDBannerAd banner = banner();
        // The xhdpi qualifier gives density 2.0, so 8 dp becomes 8 × 2 = 16 px on each side, while
        // the top stays 0.
        assertEquals(16, banner.getPaddingLeft());
        assertEquals(16, banner.getPaddingRight());
        assertEquals(0, banner.getPaddingTop());
    }

    @Test
    public void nonStringActionReturnsAtOnceAndMissingBooleanReusesLastVisibility() {
        // ads(true, false) has a non-string action, so it returns without acting and the banner
        // stays visible despite the false.
        lua("googleCall.adsInit() googleCall.ads('banner', true) googleCall.ads(true, false)");
        assertEquals(View.VISIBLE, banner().getVisibility());
        // The visibility is changed behind googleCall's back. ads('banner') with no boolean should
        // then reapply the last value passed, true, and make the banner visible again.
        banner().setVisibility(View.INVISIBLE);
        lua("googleCall.ads('banner')");
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void smartwallShowsInterstitial() {
        lua("googleCall.adsInit() googleCall.ads('smartwall')");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void smartwallBeforeAdsInitIsIgnored() {
        lua("googleCall.ads('smartwall')");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void smartwallWithNoAdReadyOnlyAsksForOne() {
        // The first smartwall shows the ad preloaded by adsInit, and showAd clears its loaded
        // flag. The second finds nothing ready, so it only logs and asks for a load. That load is
        // ready at once, so the third call shows dialog number 2.
        lua("googleCall.adsInit() googleCall.ads('smartwall') googleCall.ads('smartwall')");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertLogged("BaiDu", "Interstitial is not loaded, load again");
        lua("googleCall.ads('smartwall')");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dismissedInterstitialLoadsTheNext() {
        lua("googleCall.adsInit() googleCall.ads('smartwall')");
        // Dismissing fires the listener's onAdvertisementViewDidHide. Idling runs the queued
        // dismiss work, which is expected to load the next ad so the following smartwall can show.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        lua("googleCall.ads('smartwall')");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void moreappsShowsAppWall() {
        lua("googleCall.adsInit() googleCall.ads('moreapps')");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertLogged("BaiduStandIn", "BDAppWallAd showAppWall, posId=YOUR_BAIDU_APP_WALL_POS_ID");
    }

    @Test
    public void cacheOnlyLogsAndUnknownActionDoesNothing() {
        // 'cache' only writes a log line under the Appodeal tag, and 'video' is not a known
        // action, so neither creates a banner or a dialog.
        lua("googleCall.adsInit() googleCall.ads('cache') googleCall.ads('video', true)");
        assertLogged("Appodeal", "Cache SmartWall for Corona Call");
        assertNull(banner());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDestroysBanner() {
        lua("googleCall.adsInit() googleCall.ads('banner', true)");
        BDBannerAd banner = banner();
        // destroy fires onExiting, and the banner is then expected to be detached from its parent.
        controller.pause().stop().destroy();
        assertNull(banner.getParent());
    }

    private void lua(String chunk) {
        // load pushes the compiled chunk and call(0, 0) pops and runs it with its results dropped.
        // A Lua error, such as a failed assert, surfaces as a LuaJ exception that fails the test.
        luaState.load(new ByteArrayInputStream(chunk.getBytes()), "test");
        luaState.call(0, 0);
    }

    private BDBannerAd banner() {
        // Searches the whole decor view and returns null when no banner exists yet.
        return find(controller.get().getWindow().getDecorView());
    }

    private static BDBannerAd find(View view) {
        // Pre-order depth-first search: the first BDBannerAd met is returned.
        if (view instanceof BDBannerAd) {
            return (BDBannerAd) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BDBannerAd found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertPinnedBottomCentre(View view) {
        // getRules is indexed by verb constants, and a set boolean rule holds RelativeLayout.TRUE.
        int[] rules = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
    }

    private static void assertLogged(String tag, String message) {
        // Passes if any log entry under the tag matches exactly, so the order and number of other
        // entries do not matter. The expected message doubles as the failure text.
        assertTrue(message, ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message)));
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, and setAccessible lifts
        // the private and package access checks.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
