/*
 * Empty callback-holder type with a nested empty tag interface; WebViewApi takes one through
 * setCallbackHolder.
 */
package web.view.api;

public interface ViewCallbackHolder {

    interface ViewCallbackTag {
    }
}
