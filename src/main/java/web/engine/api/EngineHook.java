/*
 * Empty interface used as the hook type that EngineBridge stores and EngineDelegate wraps.
 */
package web.engine.api;

public interface EngineHook {
}
