// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

import android.net.Uri;

public interface IPermissionRequest {
    Uri getOrigin();
    String[] getResources();
    void grant(String[] resources);
    void deny();
}
