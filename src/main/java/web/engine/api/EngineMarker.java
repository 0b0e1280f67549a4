/*
 * Empty marker type that an EngineBridge holds through setEngineMarker and getMarker.
 */
package web.engine.api;

public interface EngineMarker {

}
