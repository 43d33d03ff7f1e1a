/*
 * Stand-in for JNLua's Lua state (com.naef.jnlua), the Lua binding that Corona hands on. It hands
 * Lua to LuaJ and keeps a stack of values as JNLua does: while a Java function runs, the stack holds
 * that call's arguments, read by 1-based index with Lua's rules.
 */
package com.naef.jnlua;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LuaState {
    private final Globals globals = JsePlatform.standardGlobals();
    private List<LuaValue> stack = new ArrayList<>();

    /**
     * Sets the global table moduleName holding each function under its name, and leaves the table
     * on the stack.
     */
    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable table = new LuaTable();
        for (NamedJavaFunction function : functions) {
            table.set(function.getName(), new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    List<LuaValue> caller = stack;
                    stack = new ArrayList<>();
                    try {
                        for (int i = 1; i <= args.narg(); i++) {
                            stack.add(args.arg(i));
                        }
                        int results = function.invoke(LuaState.this);
                        return LuaValue.varargsOf(stack.subList(stack.size() - results, stack.size())
                                .toArray(new LuaValue[0]));
                    } finally {
                        stack = caller;
                    }
                }
            });
        }
        globals.set(moduleName, table);
        stack.add(table);
    }

    public void pop(int count) {
        stack.subList(stack.size() - count, stack.size()).clear();
    }

    /** True for a string or a number, as in Lua. */
    public boolean isString(int index) {
        return value(index).isstring();
    }

    /** The string, or a number as a string; null for any other value. */
    public String toString(int index) {
        LuaValue value = value(index);
        return value.isstring() ? value.tojstring() : null;
    }

    public boolean isBoolean(int index) {
        return value(index).isboolean();
    }

    /** Lua's truth: false only for nil and false. */
    public boolean toBoolean(int index) {
        return value(index).toboolean();
    }

    /** Compiles a Lua chunk and pushes it as a function. */
    public void load(InputStream inputStream, String chunkname) {
        stack.add(globals.load(inputStream, "@" + chunkname, "t", globals));
    }

    /** Calls the function below argCount arguments, popping both and pushing returnCount results. */
    public void call(int argCount, int returnCount) {
        int base = stack.size() - argCount - 1;
        LuaValue function = stack.get(base);
        LuaValue[] args = stack.subList(base + 1, stack.size()).toArray(new LuaValue[0]);
        pop(argCount + 1);
        Varargs results = function.invoke(LuaValue.varargsOf(args));
        for (int i = 1; i <= returnCount; i++) {
            stack.add(results.arg(i));
        }
    }

    private LuaValue value(int index) {
        return index >= 1 && index <= stack.size() ? stack.get(index - 1) : LuaValue.NONE;
    }
}
