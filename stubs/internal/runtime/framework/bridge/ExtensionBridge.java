// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the link to the V5 core's extension classes; null, as no V5 core is loaded here.
package internal.runtime.framework.bridge;

import internal.runtime.framework.reflect.access.ClassHub;

public final class ExtensionBridge {
    public static ClassHub hub;

    private ExtensionBridge() {
    }
}
