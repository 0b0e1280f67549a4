/*
 * Wraps one reflective Method found on a class or its superclasses and invokes it, with separate
 * entry points for static and instance calls. Invocation unwraps exceptions thrown by the target,
 * so callers see the original RuntimeException or Error. Other causes are wrapped in
 * RuntimeException. A disabled or unresolved wrapper logs and returns null instead of throwing.
 */
package app.loader.reflect;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import vivo.util.VLog;

public final class ReflectMethod {

    public Class clazz;
    /**
     * Simple name used only in log messages; it is empty when clazz is null.
     */
    public String className;
    public String methodName;
    public Method method;

    public static ReflectMethod wrap(Class clazz) {
        if (clazz == null) {
            VLog.w("ReflectMethod", "clazz should not be null!");
        }
        return new ReflectMethod(clazz);
    }

    public ReflectMethod(Class clazz) {
        this.clazz = clazz;
        className = clazz == null ? "" : clazz.getSimpleName();
    }

    /**
     * Checked by both invoke paths; false makes them return null.
     */
    public boolean enabled = true;

    /**
     * True only after setMethod found a match on a non-null class.
     */
    public final boolean isValid() {
        return clazz != null
                && method != null;
    }

    /**
     * 获取该方法的方法实例
     *
     * @param methodName     方法名
     * @param parameterTypes 该方法拥有的参数类型
     */
    public final ReflectMethod setMethod(String methodName, Class... parameterTypes) {
        // An empty name or a null class leaves any previous method in place.
        if (clazz != null && !TextUtils.isEmpty(methodName)) {
            this.methodName = methodName;
            method = findMethod(clazz, methodName, parameterTypes);
        }
        return this;
    }

    /**
     * 无参调用静态方法，记得只能调用静态方法哦
     *
     * @return 结果
     */
    public final <T> T callStatic() {
        // Passes no arguments; the receiver is null, so only a static method without parameters
        // works.
        return invokeStatic();
    }

    /**
     * 完全可变参数调用静态方法的方法
     *
     * @param args 当前方法的原参数
     */
    @SuppressWarnings("unchecked")
    public final <T> T invokeStatic(Object... args) {
        if (!enabled) {
            VLog.w("ReflectMethod", "user disabled it! ");
            return null;
        }
        if (isValid()) {
            try {
                // The receiver is null, so an instance method raises NullPointerException here,
                // which is rethrown unchanged.
                final T result = (T) method.invoke(null, args);
                return result;
            } catch (InvocationTargetException e) {
                // Unwrapping means a target that throws IllegalStateException reaches the caller
                // as IllegalStateException rather than InvocationTargetException.
                Throwable cause = e.getTargetException();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (RuntimeException e) {
                // Rethrown as is so that the generic Exception branch below doesn't wrap it a
                // second time.
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            VLog.w("ReflectMethod", className + "#" + methodName + " isn't a validate static method! ");
        }
        return null;
    }

    /**
     * 快速调用上一次设置的反射函数
     *
     * @param thiz 当前对象
     */
    public final <T> T call(Object thiz) {
        // Passes an empty argument array, so it only matches a method without parameters.
        return invoke(thiz);
    }

    /**
     * 完全可变参数调用一个原函数的方法
     *
     * @param thiz the object the underlying method is invoked from
     * @param args the arguments to be used for the method call
     */
    @SuppressWarnings("unchecked")
    public final <T> T invoke(Object thiz, Object... args) {
        if (!enabled) {
            VLog.w("ReflectMethod", "user disabled it! ");
            return null;
        }
        if (isValid()) {
            try {
                // For a static method the receiver thiz is ignored.
                final T result = (T) method.invoke(thiz, args);
                return result;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getTargetException();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            VLog.w("ReflectMethod", className + "#" + methodName + " isn't a validate method! ");
        }
        return null;
    }

    // 在本类中找不到时沿父类向上查找
    public final Method findMethod(Class clazz, String methodName, Class... parameterTypes) {
        if (clazz == null)
            return null;
        Method method = null;
        try {
            // getDeclaredMethod sees every visibility but only this class, hence the recursion;
            // setAccessible lets non-public members be invoked.
            method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // The walk ends at Object and returns null. For an interface, getSuperclass is null,
            // so the recursive call also returns null.
            if (clazz.equals(Object.class)) {
                VLog.w("WebV5", e.getMessage() + "not found!");
            } else {
                method = findMethod(clazz.getSuperclass(), methodName, parameterTypes);
            }
        }
        return method;
    }
}
