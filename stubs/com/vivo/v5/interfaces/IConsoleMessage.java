// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

public interface IConsoleMessage {
    int lineNumber();
    String message();
    MessageLevel messageLevel();
    String sourceId();

    enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }
}
