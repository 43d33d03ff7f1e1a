/*
 * Stand-in for JNLua's named Java function (com.naef.jnlua), the Lua binding that Corona hands on:
 * a Java function that LuaState in stubs/ registers in Lua under its name.
 */
package com.naef.jnlua;

public interface NamedJavaFunction {
    String getName();

    /**
     * Runs when Lua calls the function, with its arguments on the state's stack, and returns how
     * many results it pushed.
     */
    int invoke(LuaState luaState);
}
