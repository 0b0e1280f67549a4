/*
 * Abstract client handle that keeps the handle passed to its constructor in the public wrapped
 * field.
 */
package web.view.base;

import web.view.api.ClientHandle;

public abstract class ClientDelegate implements ClientHandle {

    public ClientHandle wrapped;

    public ClientDelegate(ClientHandle clientHandle) {
        this.wrapped = clientHandle;
    }
}
