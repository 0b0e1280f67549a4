// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the core web view's own extension calls.
package com.vivo.v5.interfaces.extension;

public interface IExtensionWebView {
}
