/*
 * Stand-in for the Corona engine's activity (com.ansca.corona), which is not served. It draws
 * nothing: it makes a runtime with a new Lua state, tells the runtime listeners of each step of its
 * life, and runs the game's main.lua, the file named by the system property corona.main
 * (stubs/main.lua when none is given).
 */
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.naef.jnlua.LuaState;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CoronaActivity extends Activity {
    private CoronaRuntime runtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoronaEnvironment.activity = this;
        runtime = new CoronaRuntime(new LuaState());
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            listener.onLoaded(runtime);
        }
        String main = System.getProperty("corona.main", "stubs/main.lua");
        Log.d("Corona", "Running " + main);
        try (InputStream script = new FileInputStream(main)) {
            runtime.getLuaState().load(script, main);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + main, e);
        }
        runtime.getLuaState().call(0, 0);
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            listener.onStarted(runtime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            listener.onSuspended(runtime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            listener.onResumed(runtime);
        }
    }

    @Override
    protected void onDestroy() {
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            listener.onExiting(runtime);
        }
        super.onDestroy();
    }
}
