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
import java.util.function.Consumer;

public class CoronaActivity extends Activity {
    private CoronaRuntime runtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoronaEnvironment.activity = this;
        runtime = new CoronaRuntime(new LuaState());
        tellListeners(listener -> listener.onLoaded(runtime));
        String main = System.getProperty("corona.main", "stubs/main.lua");
        Log.d("Corona", "Running " + main);
        try (InputStream script = new FileInputStream(main)) {
            runtime.getLuaState().load(script, main);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + main, e);
        }
        runtime.getLuaState().call(0, 0);
        tellListeners(listener -> listener.onStarted(runtime));
    }

    @Override
    protected void onPause() {
        super.onPause();
        tellListeners(listener -> listener.onSuspended(runtime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        tellListeners(listener -> listener.onResumed(runtime));
    }

    @Override
    protected void onDestroy() {
        tellListeners(listener -> listener.onExiting(runtime));
        super.onDestroy();
    }

    private static void tellListeners(Consumer<CoronaRuntimeListener> event) {
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            event.accept(listener);
        }
    }
}
