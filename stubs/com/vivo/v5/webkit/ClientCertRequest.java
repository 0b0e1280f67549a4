// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.ClientCertRequest, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public abstract class ClientCertRequest {
    public abstract String[] getKeyTypes();

    public abstract Principal[] getPrincipals();

    public abstract String getHost();

    public abstract int getPort();

    public abstract void proceed(PrivateKey privateKey, X509Certificate[] chain);

    public abstract void ignore();

    public abstract void cancel();
}
