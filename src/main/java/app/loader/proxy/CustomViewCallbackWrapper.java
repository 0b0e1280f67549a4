/*
 * Adapts an IExtensionClient.CustomViewCallback to the ExtensionClient.CustomViewCallback
 * interface by forwarding onCustomViewHidden; a null delegate turns the call into a no-op.
 */
package app.loader.proxy;

import com.vivo.v5.extension.ExtensionClient;
import com.vivo.v5.interfaces.IExtensionClient;

public final class CustomViewCallbackWrapper implements ExtensionClient.CustomViewCallback {
    public final IExtensionClient.CustomViewCallback delegate;

    public CustomViewCallbackWrapper(final IExtensionClient.CustomViewCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCustomViewHidden() {
        if (delegate != null)
            delegate.onCustomViewHidden();
    }
}
