/*
 * Receives notice when an engine's enabled or visible flag changes.
 */
package web.engine.api;

public interface EngineListener {

    void onEnabledChanged(boolean enabled);

    void onVisibleChanged(boolean visible);
}
