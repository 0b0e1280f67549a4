/*
 * Holds process-wide static state for extension clients; MirrorInvocationHandler records each
 * forwarded setExtensionClient call in clientMap, keyed by the proxy that received it.
 */
package app.loader.proxy;

import com.vivo.v5.compat.extension.IExtensionWebViewUser;
import com.vivo.v5.interfaces.IExtensionClient;

import java.util.HashMap;
import java.util.LinkedList;

public final class ExtensionRegistry {
    public static LinkedList<IExtensionWebViewUser> clients = new LinkedList<>();
    public static HashMap<IExtensionWebViewUser, IExtensionClient> clientMap = new HashMap<>();
}
