package app.util;

import java.lang.reflect.Method;

/**
 * Reflective calls of public or declared methods, and the cached screen corner radius that
 * ThemeIconUtils reads once from android.util.FtDeviceInfo.
 */
public final class ReflectionUtils {
    public static int roundRadius = 0;
    public static boolean roundRadiusLoaded = false;

    private ReflectionUtils() {
    }

    /** Calls target's no-argument method; null when the target is null or the call fails. */
    public static Object invoke(Object target, String method) {
        return invoke(target, method, new Class[0], new Object[0]);
    }

    /** Calls target's method with these parameter types; null when the call fails. */
    public static Object invoke(Object target, String method, Class[] types, Object[] args) {
        if (target == null) {
            return null;
        }
        try {
            Method m;
            try {
                m = target.getClass().getMethod(method, types);
            } catch (NoSuchMethodException e) {
                m = target.getClass().getDeclaredMethod(method, types);
                m.setAccessible(true);
            }
            return m.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
