/*
 * Empty marker type that JsBridgeInterface implements to register itself for network-change
 * callbacks.
 */
package app.jsbridge;

public interface NetChangeListener {
}
