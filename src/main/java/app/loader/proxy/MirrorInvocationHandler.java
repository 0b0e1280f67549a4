/*
 * Forwards calls on a dynamic proxy interface to a target object of another class, matching the
 * method by name and parameter types through reflection. Each call passes a chain of gates: a null
 * target, Object methods, the WebAccess version and package limits, and the RequiresCheck rule.
 * Proxied parameters are then converted into core-side adapter types. The method is found through
 * a per-class ReflectClass cache shared by all handlers. Failed lookups and invocation exceptions
 * are logged and answered with ReflectDefaults.defaultValue, while interface results come back
 * wrapped in a new proxy.
 */
package app.loader.proxy;

import android.content.Context;
import android.os.IBinder;
import android.webkit.ValueCallback;

import com.vivo.v5.compat.extension.IExtensionWebViewUser;
import com.vivo.v5.extension.DownloadListenerEx;
import com.vivo.v5.extension.ExtensionClient;
import com.vivo.v5.interfaces.IDownloadListener;
import com.vivo.v5.interfaces.IExtensionClient;
import com.vivo.v5.webkit.V5Loader;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

import webv5.core.V5Manager;
import app.loader.reflect.ReflectClass;
import app.loader.reflect.ReflectDefaults;
import app.loader.reflect.ReflectMethod;
import app.util3.CommonUtils2;
import vivo.util.VLog;

public class MirrorInvocationHandler implements InvocationHandler {
    /**
     * Object that calls are forwarded to; setTarget changes it together with a reset of
     * reflectClass.
     */
    public Object target;
    /**
     * Built lazily from the declaring class of the first non-Object method called, then reused for
     * later calls.
     */
    public RequiresCheck requires;
    /**
     * Shared by every handler: maps a target class to its ReflectClass so method lookups are
     * cached across proxies.
     */
    public static ConcurrentHashMap<Class, ReflectClass> reflectCache = new ConcurrentHashMap<>();

    /**
     * ReflectClass of the current target, resolved on the first forwarded call.
     */
    public ReflectClass reflectClass;

    public final void setTarget(Object target) {
        this.target = target;
        // Clearing it makes the next invoke look up the ReflectClass for the new target's class.
        reflectClass = null;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // With no target, every call returns a default instead of throwing, e.g. an int method
        // gives -1 and an interface method gives a proxy that itself has no target.
        if (target == null) {
            VLog.e("WebV5", "method " + method.getDeclaringClass().getSimpleName() + "." + method.getName() + " can't use cause of null core-obj");
            return ReflectDefaults.defaultValue(method.getReturnType());
        }

        // Object methods such as hashCode and toString go straight to the target and skip the
        // annotation checks.
        if (method.getDeclaringClass().equals(Object.class)) {
            if ("equals".equals(method.getName())) {
                Boolean equals = (Boolean) method.invoke(target, args);
                // Comparing the proxy with itself is true even when the target's equals, which
                // receives the proxy as its argument, says otherwise.
                return proxy == args[0] || equals;
            } else {
                return method.invoke(target, args);
            }
        }

        // 检测注解是否放行该方法
        if (requires == null) {
            // Built once per handler from the first declaring class seen; a proxy spanning several
            // interfaces keeps that first result.
            requires = new RequiresCheck(method.getDeclaringClass());
        }

        final com.vivo.v5.common.compat.annotation.WebAccess annotation = method.getAnnotation(com.vivo.v5.common.compat.annotation.WebAccess.class);
        if (annotation != null) {
            // A value of -1 means no version limit; any other value is the lowest core version
            // code allowed, e.g. a() of 5 against core version 4 returns the default.
            if (annotation.a() != -1) {
                if (!V5Loader.useV5()) {
                    VLog.w("WebV5", "method " + method.getDeclaringClass().getSimpleName() + "." + method.getName() + " ignore cause of v5 not loaded");
                    return ReflectDefaults.defaultValue(method.getReturnType());
                }
                if (annotation.a() > V5Manager.getCoreVersionCode()) {
                    VLog.w("WebV5", "method " + method.getDeclaringClass().getSimpleName() + "." + method.getName() + " ignore cause of limit version");
                    return ReflectDefaults.defaultValue(method.getReturnType());
                }
            }
            // b() lists allowed package names; the call passes only if the app context's package
            // equals one of them, and it never passes while there is no app context.
            if (annotation.b() != null && annotation.b().length > 0) {
                boolean match = false;
                Context context = V5Manager.appContext;
                if (context != null) {
                    String packageName = context.getPackageName();
                    for (String pkg : annotation.b()) {
                        if (packageName.equals(pkg)) {
                            match = true;
                            break;
                        }
                    }
                } else {
                    VLog.e("WebV5", "hasn't initialized!");
                }
                if (!match) {
                    VLog.w("WebV5", "method " + method.getDeclaringClass().getSimpleName() + "." + method.getName() + " ignore cause of limit host");
                    return ReflectDefaults.defaultValue(method.getReturnType());
                }
            }
        } else if (requires.allowed) {
            // A method without WebAccess is rejected when RequiresCheck allowed its interface,
            // that is, when the interface carries ExtensionFor or was never registered as a mirror
            // source.
            throw new RuntimeException(method.getDeclaringClass().getSimpleName() + "." + method.getName() + " need @Requires");
        }

        // These types select the target method; CallbackType parameters below overwrite their
        // entries, so the lookup uses core-side types.
        final Class[] params = method.getParameterTypes();

        if (method.getAnnotation(com.vivo.v5.common.compat.annotation.Proxied.class) != null) {
            Annotation[][] anns = method.getParameterAnnotations();
            // For each parameter, NotNull with a null argument aborts with the default value, and
            // CallbackType swaps the argument for an adapter of the declared type.
            for (int i = 0; i < args.length; i++) {
                for (int j = 0; j < anns[i].length; j++) {
                    if (!com.vivo.v5.common.compat.annotation.CallbackType.class.equals(anns[i][j].annotationType())) {
                        if (com.vivo.v5.common.compat.annotation.NotNull.class.equals(anns[i][j].annotationType())) {
                            if (args[i] == null) {
                                VLog.w("WebV5", "method " + method.getDeclaringClass().getSimpleName() + "." + method.getName() + " ignore cause of null param");
                                return ReflectDefaults.defaultValue(method.getReturnType());
                            }
                        }
                        continue;
                    }
                    final com.vivo.v5.common.compat.annotation.CallbackType typeAnnotation = (com.vivo.v5.common.compat.annotation.CallbackType) anns[i][j];
                    Object value = args[i];
                    // The lookup type is replaced even when none of the adapter branches below
                    // matches, in which case the argument passes through unchanged.
                    params[i] = typeAnnotation.a();
                    final Class argType = typeAnnotation.a();
                    // 将参数转换为核心一侧需要的类型
                    if (argType != null) {
                        // The branches cross over: a parameter declared as the Android
                        // ValueCallback receives a V5 ValueCallback and wraps it, and the next
                        // branch does the reverse.
                        if (argType.equals(ValueCallback.class)) {
                            com.vivo.v5.webkit.ValueCallback callback = (com.vivo.v5.webkit.ValueCallback) value;
                            value = new ProxyPatterns.AndroidValueCallbackAdapter(callback);
                        } else if (argType.equals(com.vivo.v5.webkit.ValueCallback.class)) {
                            ValueCallback callback = (ValueCallback) value;
                            value = new ProxyPatterns.V5ValueCallbackAdapter(callback);
                        } else if (argType.equals(IExtensionClient.class)) {
                            // An ExtensionClient is reached through a new mirror proxy of
                            // IExtensionClient; a null argument stays null.
                            ExtensionClient client = (ExtensionClient) value;
                            value = null;
                            if (client != null) {
                                // 登记 ExtensionClient 的 mirror 来源
                                new RequiresCheck(ExtensionClient.class);
                                // The RequiresCheck built just above is discarded; it is made only
                                // so that any ExtensionFor source of ExtensionClient lands in
                                // RequiresCheck.mirrorSources.
                                final MirrorInvocationHandler handler = new MirrorInvocationHandler();
                                handler.target = client;
                                handler.reflectClass = null;
                                value = Proxy.newProxyInstance(ProxyPatterns.class.getClassLoader(), new Class[]{IExtensionClient.class}, handler);
                            }
                        } else if (argType.equals(IDownloadListener.class)) {
                            DownloadListenerEx listener = (DownloadListenerEx) value;
                            value = new ProxyPatterns.DownloadListenerAdapter(listener);
                        } else if (argType.equals(ExtensionClient.CustomViewCallback.class)) {
                            IExtensionClient.CustomViewCallback callback = (IExtensionClient.CustomViewCallback) value;
                            value = new CustomViewCallbackWrapper(callback);
                        }
                    }
                    args[i] = value;
                }
            }
        }

        // The shared cache means that a second handler on the same target class reuses the
        // ReflectClass, and with it the methods already looked up.
        if (reflectClass == null && target != null) {
            final Class targetClass = target.getClass();
            reflectClass = reflectCache.get(targetClass);
            if (reflectClass == null) {
                reflectClass = ReflectClass.wrap(targetClass);
                if (reflectClass != null) {
                    reflectCache.put(targetClass, reflectClass);
                }
            }
        }
        // Matches by name plus the possibly rewritten parameter types and walks the target's
        // superclasses, so non-public methods match too.
        final ReflectMethod rm = reflectClass.getMethod(method.getName(), params);

        if (rm.isValid()) {
            CommonUtils2.debugLog("WebV5", "core => " + method.getName());
            // Records the client in ExtensionRegistry, keyed by the receiving proxy; args[0] holds
            // whatever the conversion above left there.
            if ("setExtensionClient".equals(method.getName()) && proxy instanceof IExtensionWebViewUser) {
                final IExtensionWebViewUser extensionUser = (IExtensionWebViewUser) proxy;
                final IExtensionClient extensionClient = (IExtensionClient) args[0];

                ExtensionRegistry.clientMap.put(extensionUser, extensionClient);
            }

            // Interface return values go through wrapResult so the caller gets a proxy rather than
            // the core object.
            if (method.getReturnType().isInterface()) {
                return wrapResult(method, rm, args);
            } else {
                try {
                    return rm.invoke(target, args);
                } catch (Exception e) {
                    VLog.w("WebV5", e.getMessage() + " " + method.getDeclaringClass().getSimpleName() + "#" + method.getName());
                    return ReflectDefaults.defaultValue(method.getReturnType());
                }
            }
        } else {
            VLog.e("WebV5", "method " + method.getDeclaringClass().getSimpleName() + "." + method.getName() + " invalid something error?");
            return ReflectDefaults.defaultValue(method.getReturnType());
        }
    }

    /**
     * Invokes the target and, in most cases, wraps the result in a proxy of the declared return
     * interface backed by a new handler. A failing invocation leaves the result null, which still
     * yields a proxy that answers every call with defaults.
     */
    public Object wrapResult(Method method, final ReflectMethod rm, Object[] args) throws Throwable {
        Object result = null;
        try {
            result = rm.invoke(target, args);
        } catch (Exception e) {
            VLog.w("WebV5", e.getMessage() + " " + method.getDeclaringClass().getSimpleName() + "#" + method.getName());
        }

        // The raw result is returned only when it is non-null and the return type is IBinder or a
        // supertype of it.
        if (result == null || !method.getReturnType().isAssignableFrom(IBinder.class)) {
            final MirrorInvocationHandler handler = new MirrorInvocationHandler();
            handler.setTarget(result);
            return Proxy.newProxyInstance(MirrorInvocationHandler.class.getClassLoader(), new Class[]{method.getReturnType()}, handler);
        }
        return result;
    }

}
