/*
 * Hands out one process-wide ICommonExtension proxy, built under a class lock on the first
 * getInstance call, that forwards to the core adapter returned by ReflectorEx.invoke(12001). The
 * handler intercepts getCoreVerCodeLong and caches its first positive result. Every other method
 * goes through ReloadableTarget's default invoke.
 */
package com.vivo.v5.extension;

import androidx.annotation.Keep;

import com.vivo.v5.common.ValueParser;
import com.vivo.v5.interfaces.ICommonExtension;

import internal.runtime.framework.reflect.access.ClassReflector;
import internal.runtime.framework.reflect.proxy.ReloadableTarget;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@Keep
public class CommonExtension
{
 
    private static ICommonExtension instance;

    private CommonExtension() {
    }

    public static synchronized ICommonExtension getInstance() {
        if (instance == null) {
            // Fetched before the proxy exists, but it becomes the handler's target only after
            // instance is assigned, through Proxy.getInvocationHandler.
            ICommonExtension commonExtension = (ICommonExtension) ReflectorEx.invoke(12001);
            CommonExtension.instance = (ICommonExtension) Proxy.newProxyInstance(CommonExtension.class.getClassLoader(),
                    new Class[] {ICommonExtension.class},
                    new ReloadableTarget() {

                        // -1 marks the code as not yet computed. Any value of zero or less counts
                        // as missing, so a result of 0 is computed again on the next call.
                        public long cachedCoreVerCode = -1;

                        @Override
                        public Object createTarget() {
                            return ReflectorEx.invoke(12001);
                        }
                        
                        // Caches the core version code; falls back to parsing the string version
                        // when the core has no getCoreVerCodeLong.
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args)
                                throws Throwable {
                            // With no target the call falls through to super.invoke, and nothing
                            // is cached.
                            if ("getCoreVerCodeLong".equals(method.getName()) && target != null) {
                                if (cachedCoreVerCode <= 0) {
                                    ClassReflector clazz = ClassReflector.of(target.getClass());
                                    clazz.setMethodName("getCoreVerCodeLong");
                                    if(!clazz.isAvailable()) {
                                        // This re-enters getInstance, which works because the
                                        // synchronized lock is reentrant and instance is already
                                        // set. getCoreVerCode then passes through this same
                                        // handler to the target.
                                        cachedCoreVerCode = ValueParser.parseLong(CommonExtension.getInstance().getCoreVerCode());
                                    } else {
                                        cachedCoreVerCode = (Long) clazz.invokeOn(target);
                                    }
                                }
                                return cachedCoreVerCode;
                            }
                            return super.invoke(proxy, method, args);
                        }
                    }
             
            );
            ((ReloadableTarget) Proxy.getInvocationHandler(instance)).setTarget(commonExtension);
        }

        return instance;
    }
}
