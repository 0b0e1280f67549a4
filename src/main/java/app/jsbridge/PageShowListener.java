/*
 * Empty marker type that JsBridgeInterface implements to register itself for page-show callbacks.
 */
package app.jsbridge;

public interface PageShowListener {
}
