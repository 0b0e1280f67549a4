// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public interface IClientCertRequest {
    String[] getKeyTypes();
    Principal[] getPrincipals();
    String getHost();
    int getPort();
    void proceed(PrivateKey privateKey, X509Certificate[] chain);
    void ignore();
    void cancel();
}
