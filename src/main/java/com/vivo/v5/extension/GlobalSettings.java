/*
 * Provides one lazily created, process-wide IGlobalSettings, obtained from
 * ReflectorEx.invoke(11701) and wrapped in a dynamic proxy. Double-checked locking on a volatile
 * field means that callers racing on the first access share a single proxy, and later calls skip
 * the lock. The LazyCoreProxyHandler gets the first result as its target and can call createCore
 * to obtain another one the same way.
 */
package com.vivo.v5.extension;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IGlobalSettings;

import app.loader.proxy.LazyCoreProxyHandler;
import app.loader.proxy.MirrorInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * <p>全局配置</p>
 */
@Keep
public class GlobalSettings {
    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built proxy.
     */
    private static volatile IGlobalSettings sGlobalSettings;

    private GlobalSettings() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static IGlobalSettings getInstance() {
        if (sGlobalSettings == null) {
            synchronized (GlobalSettings.class) {
                // Second check inside the lock: a thread that waited here finds the proxy another
                // thread already built and does not build a second one.
                if (sGlobalSettings == null) {
                    IGlobalSettings settings = (IGlobalSettings) ReflectorEx.invoke(11701);
                    MirrorInvocationHandler coreProxyHandler = new LazyCoreProxyHandler() {
                        @Override
                        public final Object createCore() {
                            return ReflectorEx.invoke(11701);
                        }
                    };
                    coreProxyHandler.setTarget(settings);
                    sGlobalSettings = (IGlobalSettings) Proxy.newProxyInstance(GlobalSettings.class.getClassLoader(),
                            new Class[]{IGlobalSettings.class}, coreProxyHandler);
                }
            }
        }
        return sGlobalSettings;
    }

    /**
     * 禁止克隆
     *
     * @return Object 对象
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // GlobalSettings does not implement Cloneable, so Object.clone throws
        // CloneNotSupportedException here and the caller gets that exception.
        super.clone();
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }

}
