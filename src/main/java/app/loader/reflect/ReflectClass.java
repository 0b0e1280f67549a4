/*
 * Wraps a Class and caches method and constructor lookups under a string key built from a name
 * plus parameter types. Lookups on a null class return inert results instead of failing. Failed
 * lookups are cached as well, so each key is resolved only once per ReflectClass.
 */
package app.loader.reflect;

import java.util.concurrent.ConcurrentHashMap;

import app.util2.AppUtils;
import vivo.util.VLog;

public class ReflectClass {
    public Class clazz;
    public ConcurrentHashMap<String, ReflectMethod> methodCache;
    public ConcurrentHashMap<String, ReflectConstructor> constructorCache;

    public static ReflectClass wrap(Class clazz) {
        if (clazz == null) {
            VLog.w("ReflectClass", "clazz should not be null!");
        }
        return new ReflectClass(clazz);
    }

    /**
     * The key is the name followed by each parameter type's hashCode, e.g. getMethod("load",
     * String.class) gives "load" followed by the hash digits; null and empty type lists both give
     * the name plus none-param.
     */
    public static String buildCacheKey(String methodName, Class... parameterTypes) {
        StringBuilder builder = AppUtils.newBuilderWith(methodName);
        if (parameterTypes != null && parameterTypes.length > 0) {
            for (Class clz : parameterTypes) {
                builder.append(clz.hashCode());
            }
        } else {
            builder.append("none-param");
        }
        return builder.toString();
    }

    public ReflectClass(Class clazz) {
        this.clazz = clazz;
        methodCache = new ConcurrentHashMap<>();
        constructorCache = new ConcurrentHashMap<>();
    }

    public final boolean hasClass() {
        return clazz != null;
    }

    /**
     * 构造函数，该方法返回的对象，如果构造函数有问题，调用{@link ReflectConstructor#newInstance(Object...)}会返回null
     *
     * @param parameterTypes 参数类型，谨防重载
     * @return 构造对象
     */
    public final ReflectConstructor getConstructor(Class... parameterTypes) {
        // Unlike getMethod, a missing class yields null here rather than an inert wrapper.
        if (!hasClass()) {
            return null;
        }
        // The simple class name stands in for the method name, so constructor keys differ only by
        // their parameter types.
        String key = buildCacheKey(clazz.getSimpleName(), parameterTypes);
        ReflectConstructor constructor = null;
        if (key != null) {
            constructor = constructorCache.get(key);
        }
        if (constructor == null) {
            Class clazz = this.clazz;
            if (clazz == null) {
                VLog.w("ReflectConstructor", "clazz should not be null!");
            }
            constructor = new ReflectConstructor(clazz);
            if (clazz == null) {
                VLog.w("ReflectConstructor", "no constructor for null class");
            } else {
                try {
                    (constructor.constructor = clazz.getDeclaredConstructor(parameterTypes)).setAccessible(true);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
            // The wrapper is cached even when the lookup failed. Its newInstance then returns
            // null because constructor stays unset.
            constructor.enabled = true;
            if (key != null) {
                constructorCache.put(key, constructor);
            }
        }
        return constructor;
    }

    /**
     * 函数调用反射
     *
     * @param methodName     函数名，确保名字不要写错
     * @param parameterTypes 参数，调用时，无参可以不传，也可以写 {}.class，有参数时参数类型一定要写全
     * @return method 对象
     */
    public final ReflectMethod getMethod(String methodName, Class... parameterTypes) {
        // A wrapper with no class always reports isValid as false, so callers can still invoke it
        // and get null.
        if (!hasClass()) {
            return new ReflectMethod(null);
        }
        String key = buildCacheKey(methodName, parameterTypes);
        ReflectMethod method = null;
        if (key != null) {
            method = methodCache.get(key);
        }
        if (null == method) {
            // Methods that are not found are cached too; the wrapper's method stays null and
            // isValid returns false on every later hit.
            method = ReflectMethod.wrap(clazz).setMethod(methodName, parameterTypes);
            // Only newly built entries are enabled here; cached entries keep whatever enabled
            // value a caller set.
            method.enabled = true;
            if (key != null) {
                methodCache.put(key, method);
            }
        }
        return method;
    }
}
