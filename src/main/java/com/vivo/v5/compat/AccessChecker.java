/*
 * Decides whether a method may be used against the loaded web core from the WebAccess annotation
 * on it. No annotation allows it and minVersion -1 allows it at once; otherwise the V5 core must
 * be loaded, its version must reach minVersion, and a non-empty package list must contain the host
 * app's package. Both overloads cache decisions in one concurrent map keyed by simple class name
 * and method name, so an entry stored by one answers the other, and clearCache empties it.
 */
package com.vivo.v5.compat;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.v5.common.access.annotation.WebAccess;
import com.vivo.v5.webkit.V5Loader;

import internal.runtime.framework.bridge.core.CoreInfo;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import vivo.util.VLog;

@Keep
public class AccessChecker {
    /**
     * Keys look like SimpleName#method; parameter types are not part of the key.
     */
    private static ConcurrentHashMap<String, Boolean> cache = new ConcurrentHashMap();

    private AccessChecker() {
    }

    // 依据注解中的最低内核版本和允许的包名判断方法是否可用，结果按 类名#方法名 缓存
    public static boolean isMethodAccessible(Class clazz, String methodName) {
        Boolean result = null;
        String signature = signature(clazz, methodName);
        if (signature != null) {
            result = cache.get(signature);
        }

        // On a miss every declared method with that name is checked, and each overwrites result,
        // so the last match in getDeclaredMethods order decides; no match caches false.
        if (result == null) {
            result = false;
            Method[] methods = clazz.getDeclaredMethods();
            int methodCount = methods.length;

            for(int i = 0; i < methodCount; ++i) {
                Method method = methods[i];
                if (method.getName().equals(methodName)) {
                    WebAccess access = method.getAnnotation(WebAccess.class);
                    if (access == null) {
                        result = true;
                    } else {
                        if (access.minVersion() == -1L) {
                            // Returned without caching.
                            return true;
                        }

                        boolean loadStatus = V5Loader.useV5();
                        // Returned without caching, so a later call checks again once the core has
                        // loaded.
                        if (!loadStatus) {
                            VLog.w("WebV5", "hasn't load v5");
                            return false;
                        }

                        long time = CoreInfo.getCoreVersion();
                        if (access.minVersion() <= time) {
                            result = true;
                            // A package list narrows access: with packages {a, b}, host app b
                            // gives true and host app c gives false.
                            if (access.packages() != null && access.packages().length > 0) {
                                result = false;
                                String[] packages = access.packages();
                                int packageCount = packages.length;

                                for(int j = 0; j < packageCount; ++j) {
                                    String pkg = packages[j];
                                    // Empty entries are skipped.
                                    if (!TextUtils.isEmpty(pkg) && pkg.equals(CoreInfo.appContext.getPackageName())) {
                                        result = true;
                                    }
                                }
                            }
                        } else {
                            result = false;
                        }
                    }
                }
            }

            if (signature != null && result != null) {
                cache.put(signature, result);
            }
        }

        return result;
    }

    /**
     * The simple name leaves out the package, so same-named classes in different packages share
     * cache entries.
     */
    private static String signature(Class clazz, String methodName) {
        StringBuilder sb = new StringBuilder();
        sb.append(clazz.getSimpleName()).append("#").append(methodName);
        return sb.toString();
    }

    /**
     * Looks up the exact method by parameter types; a missing method is logged and false is
     * cached.
     */
    public static boolean isMethodAccessible(Class clazz, String methodName, Class[] classes) {
        boolean v5Status = false;
        boolean result = false;
        String methodWithArgsKey = signature(clazz, methodName);
        Boolean cacheResult = cache.get(methodWithArgsKey);
        if (cacheResult == null) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, classes);
                WebAccess access = method.getAnnotation(WebAccess.class);
                if (access == null) {
                    result = true;
                } else {
                    if (access.minVersion() == -1L) {
                        // Returned without caching.
                        return true;
                    }

                    v5Status = V5Loader.useV5();
                    if (!v5Status) {
                        VLog.w("WebV5", "hasn't load v5");
                        // Returned without caching, so the check repeats after the core loads.
                        return false;
                    }

                    long time = CoreInfo.getCoreVersion();
                    if (access.minVersion() <= time) {
                        if (access.packages() == null || access.packages().length <= 0) {
                            result = true;
                        } else {
                            String[] packages = access.packages();
                            int packageCount = packages.length;

                            for(int i = 0; i < packageCount; ++i) {
                                String pkg = packages[i];
                                if (!TextUtils.isEmpty(pkg) && pkg.equals(CoreInfo.appContext.getPackageName())) {
                                    result = true;
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            // Stored under the same key as the name-only overload, so different parameter lists of
            // one method share this entry.
            cache.put(methodWithArgsKey, result);
            cacheResult = result;
        }

        return cacheResult;
    }

    /**
     * Cached answers stay until this is called, even if the core version or load state changes.
     */
    public static void clearCache() {
        cache.clear();
    }
}
