package com.velneria.games.bumpsheep;

import com.ansca.corona.CoronaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the game under Robolectric as Android would. Robolectric creates CoronaApplication
 * from the manifest, then CoronaActivity runs the Lua script named by -Dcorona.main (stubs/main.lua
 * when none is given), and at the end the activity is destroyed so that the exit job runs. The log
 * prints to the console. Run it with: mvn test -Dtest=Start [-Dcorona.main=my.lua]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(CoronaActivity.class).setup().pause().stop().destroy();
    }
}
