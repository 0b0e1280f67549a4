/*
 * Empty marker type that JsBridgeInterface implements to register itself for page-hide callbacks.
 */
package app.jsbridge;

public interface PageHideListener {
}
