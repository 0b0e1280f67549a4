/*
 * Abstract holder whose constructor stores the given holder in the inherited wrapped field.
 */
package web.view.base;

import web.view.api.ViewCallbackHolder;

public abstract class CallbackDelegate extends CallbackHolder {

    public CallbackDelegate(ViewCallbackHolder callbackHolder) {
        this.wrapped = callbackHolder;
    }
}
