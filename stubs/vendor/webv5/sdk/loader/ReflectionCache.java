// Stand-in for the vivo V5 web kernel SDK (no registry serves it): View members the V5 web view reaches by reflection, looked up once.
package vendor.webv5.sdk.loader;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionCache {
    public static Method horizontalScrollFactorMethod = method("getHorizontalScrollFactor");
    public static Method verticalScrollFactorMethod = method("getVerticalScrollFactor");
    public static Field scrollXField = field("mScrollX");
    public static Field scrollYField = field("mScrollY");

    private ReflectionCache() {
    }

    private static Method method(String name) {
        try {
            Method m = View.class.getDeclaredMethod(name);
            m.setAccessible(true);
            return m;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field f = View.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable e) {
            return null;
        }
    }
}
