/*
 * Presents a core permission request as a PermissionRequest for the app client's
 * onPermissionRequestCanceled. Origin and resources are read straight from the core request. grant
 * and deny reach that request only while the owning WebChromeClientAdapter has a non-null client.
 */
package webview.proxy;

import android.net.Uri;

import com.vivo.v5.interfaces.IPermissionRequest;
import com.vivo.v5.webkit.PermissionRequest;

public final class PermissionCancelAdapter extends PermissionRequest {
    public final WebChromeClientAdapter adapter;
    public final IPermissionRequest request;

    public PermissionCancelAdapter(WebChromeClientAdapter adapter,
            IPermissionRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public final void deny() {
        if (adapter.client != null) {
            request.deny();
        }
    }


    @Override
    public final Uri getOrigin() {
        Uri retV = null;
        // With no core request wrapped, getOrigin and getResources return null instead of
        // throwing.
        if (request != null) {
            retV = request.getOrigin();
        }

        return retV;
    }


    @Override
    public final String[] getResources() {
        String[] retV = null;
        if (request != null) {
            retV = request.getResources();
        }

        return retV;
    }


    @Override
    public final void grant(String[] resources) {
        if (adapter.client != null) {
            request.grant(resources);
        }
    }
}
