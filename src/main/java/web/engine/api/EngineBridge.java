/*
 * Contract for an engine that holds a settable marker and hook, reports readiness and its
 * listener, runs named calls with a Bundle argument, and saves its state as a Bundle.
 */
package web.engine.api;

import android.os.Bundle;

public interface EngineBridge {

    void setEngineMarker(EngineMarker engineMarker);

    EngineMarker getMarker();

    void setEngineHook(EngineHook hook);

    EngineHook getHook();

    boolean isReady();

    EngineListener getListener();

    Object callMethod(String method, Bundle bundle);

    Bundle saveState();
}
