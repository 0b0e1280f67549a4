/*
 * Hands out one process-wide IWebVideoService proxy by the same double-checked pattern as
 * AdBlockManager. It wraps the core adapter from ReflectorEx.invoke(12301) in a ReloadableTarget
 * whose createTarget repeats that lookup. The class also defines seven STATE_ constants.
 */
package com.vivo.v5.extension;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebVideoService;

import internal.runtime.framework.reflect.proxy.InvocationHandlerBase;
import internal.runtime.framework.reflect.proxy.ReloadableTarget;

import java.lang.reflect.Proxy;

@Keep
public class WebVideoService
{
    /**
     * Values run from 1000 to 1006 in the order create, start, restart, resume, pause, stop,
     * destroy; the declaration order here differs from that numeric order.
     */
    public static final int STATE_CREATE = 1000;
    public static final int STATE_DESTROY = 1006;
    public static final int STATE_PAUSE = 1004;
    public static final int STATE_RESTART = 1002;
    public static final int STATE_RESUME = 1003;
    public static final int STATE_START = 1001;
    public static final int STATE_STOP = 1005;
 
    /**
     * volatile is required for the double-checked locking in getInstance to publish the finished
     * proxy.
     */
    private static volatile IWebVideoService sWebVideoService;

    private WebVideoService() {
    }

    public static IWebVideoService getInstance() {
        if (sWebVideoService == null) {
            synchronized (WebVideoService.class) {
                if (sWebVideoService == null) {
                    // Null when the hub is unset or the adapter lookup fails inside ReflectorEx;
                    // the proxy is still built and cached around it.
                    IWebVideoService baseInstance = (IWebVideoService) ReflectorEx
                            .invoke(12301);
                    InvocationHandlerBase reloadableTarget = new ReloadableTarget() {
                        @Override
                        public Object createTarget() {
                            return ReflectorEx.invoke(12301);
                        }
                    };
                    reloadableTarget.setTarget(baseInstance);
                    sWebVideoService = (IWebVideoService) Proxy.newProxyInstance(
                            WebVideoService.class.getClassLoader(),
                            new Class[] {IWebVideoService.class},
                            reloadableTarget);
                }
            }
        }

        return sWebVideoService;
    }
}
