/*
 * Callback holder that can point to another holder through its public wrapped field, which is null
 * until assigned.
 */
package web.view.base;

import web.view.api.ViewCallbackHolder;

public class CallbackHolder implements ViewCallbackHolder {

    public ViewCallbackHolder wrapped;

}
