/*
 * Stand-in for the Corona engine's runtime listener (com.ansca.corona), which is not served:
 * the events that CoronaActivity in stubs/ reports to the application.
 */
package com.ansca.corona;

public interface CoronaRuntimeListener {
    void onLoaded(CoronaRuntime runtime);

    void onStarted(CoronaRuntime runtime);

    void onSuspended(CoronaRuntime runtime);

    void onResumed(CoronaRuntime runtime);

    void onExiting(CoronaRuntime runtime);
}
