// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

public interface IHttpAuthHandler {
    void cancel();
    void proceed(String username, String password);
    boolean useHttpAuthUsernamePassword();
}
