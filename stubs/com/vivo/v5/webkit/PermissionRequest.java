// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.PermissionRequest, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

import android.net.Uri;

public abstract class PermissionRequest {
    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();
}
