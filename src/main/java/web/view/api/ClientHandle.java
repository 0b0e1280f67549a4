/*
 * Empty handle type that a web view accepts through setClientHandle and ClientDelegate wraps.
 */
package web.view.api;

public interface ClientHandle {
}
