/*
 * Hands out one process-wide IParamSetting proxy, built under a class lock on the first
 * getInstance call. It forwards to the core adapter returned by ReflectorEx.invoke(12102), and its
 * createTarget repeats that lookup.
 */
package com.vivo.v5.extension;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IParamSetting;

import internal.runtime.framework.reflect.proxy.ReloadableTarget;

import java.lang.reflect.Proxy;

@Keep
public class ParamSetting
{
    private static IParamSetting instance;

    private ParamSetting() {
    }

    public static synchronized IParamSetting getInstance() {
        if (instance == null) {
            // Null while ExtensionBridge.hub is unset. The proxy is built anyway, and this value
            // becomes the handler's target right after instance is assigned.
            IParamSetting paramSetting = (IParamSetting) ReflectorEx.invoke(12102);
            ParamSetting.instance = (IParamSetting) Proxy.newProxyInstance(ParamSetting.class.getClassLoader(),
                    new Class[] {IParamSetting.class},
                    new ReloadableTarget() {

                        @Override
                        public Object createTarget() {
                            return ReflectorEx.invoke(12102);
                        }
                    }
             
            );
            ((ReloadableTarget) Proxy.getInvocationHandler(instance)).setTarget(paramSetting);
        }

        return instance;
    }
}
