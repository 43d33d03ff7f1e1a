/*
 * Stand-in for the Corona engine's runtime (com.ansca.corona), which is not served: it only holds
 * the Lua state that CoronaActivity in stubs/ runs the game's script in.
 */
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public class CoronaRuntime {
    private final LuaState luaState;

    CoronaRuntime(LuaState luaState) {
        this.luaState = luaState;
    }

    public LuaState getLuaState() {
        return luaState;
    }
}
