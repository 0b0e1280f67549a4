// Stand-in for the vivo V5 web kernel SDK (no registry serves it): one method of a core class, looked up by name and called by reflection.
package internal.runtime.framework.reflect.access;

import java.lang.reflect.Method;

public final class ClassReflector {
    private final Class<?> clazz;
    private Method method;

    private ClassReflector(Class<?> clazz) {
        this.clazz = clazz;
    }

    public static ClassReflector of(Class<?> clazz) {
        return new ClassReflector(clazz);
    }

    public ClassReflector method(String name) {
        setMethodName(name);
        return this;
    }

    public void setMethodName(String name) {
        method = null;
        if (clazz == null) {
            return;
        }
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals(name)) {
                method = m;
                return;
            }
        }
    }

    public boolean isAvailable() {
        return method != null;
    }

    public Object invokeOn(Object target, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }

    public Object invokeStatic(Object... args) {
        return invokeOn(null, args);
    }
}
