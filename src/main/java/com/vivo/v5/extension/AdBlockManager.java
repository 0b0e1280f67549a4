/*
 * Hands out one process-wide IAdBlockManager that is a dynamic proxy, not the core object itself.
 * The first getInstance call fetches the core adapter through ReflectorEx.invoke(12101), wraps it
 * in a ReloadableTarget whose createTarget repeats that lookup, and caches the proxy for every
 * later call.
 */
package com.vivo.v5.extension;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IAdBlockManager;

import internal.runtime.framework.reflect.proxy.InvocationHandlerBase;
import internal.runtime.framework.reflect.proxy.ReloadableTarget;

import java.lang.reflect.Proxy;

@Keep
public class AdBlockManager
{
    /**
     * volatile makes the double-checked locking in getInstance sound, so a thread that reads a
     * non-null value also sees the fully built proxy.
     */
    private static volatile IAdBlockManager sAdBlockManager;

    private AdBlockManager() {
    }

    public static IAdBlockManager getInstance() {
        if (sAdBlockManager == null) {
            synchronized (AdBlockManager.class) {
                if (sAdBlockManager == null) {
                    // Null while ExtensionBridge.hub is unset; the proxy is still built and cached
                    // around that null target.
                    IAdBlockManager baseInstance = (IAdBlockManager) ReflectorEx
                            .invoke(12101);
                    InvocationHandlerBase reloadableTarget = new ReloadableTarget() {
                        @Override
                        public Object createTarget() {
                            return ReflectorEx.invoke(12101);
                        }
                    };
                    reloadableTarget.setTarget(baseInstance);
                    sAdBlockManager = (IAdBlockManager) Proxy.newProxyInstance(
                            AdBlockManager.class.getClassLoader(),
                            new Class[]{IAdBlockManager.class},
                            reloadableTarget);
                }
            }
        }

        return sAdBlockManager;
    }
}
