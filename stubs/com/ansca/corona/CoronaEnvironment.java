/*
 * Stand-in for the Corona engine's environment (com.ansca.corona), which is not served: it keeps the
 * runtime listeners and the running CoronaActivity.
 */
package com.ansca.corona;

import java.util.ArrayList;
import java.util.List;

public final class CoronaEnvironment {
    static final List<CoronaRuntimeListener> listeners = new ArrayList<>();
    static CoronaActivity activity;

    private CoronaEnvironment() {
    }

    public static void addRuntimeListener(CoronaRuntimeListener listener) {
        listeners.add(listener);
    }

    public static CoronaActivity getCoronaActivity() {
        return activity;
    }
}
