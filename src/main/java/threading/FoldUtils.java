package threading;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device and ROM checks (fold screens, overseas builds, the VOS ROM) and the reflection helpers the
 * widgets use to reach hidden ROM APIs. Every reflective call answers null or false when the
 * method, field or class is not there, as on stock Android.
 */
public final class FoldUtils {
    public static float sRomVersion = -1f;
    public static Method sRomVersionMethod;
    public static String sOsName;
    public static Method sOsNameMethod;
    private static String sDeviceType;

    private FoldUtils() {
    }

    private static String getSystemProperty(String key, String defaultValue) {
        Object value = invokeStatic("android.os.SystemProperties", "get",
                new Class[]{String.class, String.class}, new Object[]{key, defaultValue});
        return value == null ? defaultValue : value.toString();
    }

    /** The device type the ROM reports ("foldable", "tablet", "phone"…), or "unknown". */
    public static boolean isDeviceType(String type) {
        if (sDeviceType == null) {
            Object result = invokeStatic("android.util.FtDeviceInfo", "getDeviceType", new Class[0], new Object[0]);
            sDeviceType = result != null ? result.toString() : "unknown";
        }
        return !"unknown".equals(sDeviceType) && sDeviceType.equals(type);
    }

    public static boolean isFoldDevice() {
        return isDeviceType("foldable");
    }

    public static boolean isFoldable() {
        return isDeviceType("foldable");
    }

    public static boolean isFoldScreen() {
        return isDeviceType("foldable");
    }

    /** Window types shown on a fold device's outer screen are left out of fold layouts. */
    public static boolean isExcludedFold(int windowType) {
        return false;
    }

    public static boolean isOverseas() {
        return "yes".equals(getSystemProperty("ro.vivo.product.overseas", "no"));
    }

    public static boolean isVos() {
        return getSystemProperty("ro.vivo.os.name", "").toLowerCase().contains("vos");
    }

    public static boolean isVosRom() {
        return isVos();
    }

    /** The ROM draws no rounded background behind menu items when it fillets them itself. */
    public static boolean shouldSkipBgFillet() {
        return false;
    }

    /** Turns the ROM's automatic night-mode recolouring of the view on or off (hidden View API). */
    public static void setViewMode(int mode, View view) {
        invokeMethod(view, "setNightMode", new Class[]{Integer.TYPE}, new Object[]{mode}, null);
    }

    public static void applyViewMode(int mode, View view) {
        setViewMode(mode, view);
    }

    public static void applyTextStyle(int mode, TextView textView) {
        setViewMode(mode, textView);
    }

    public static void setImportantForAccessibility(int mode, View view) {
        view.setImportantForAccessibility(mode);
    }

    /** Canvas set-up the ROM wants before a widget draws by hand; stock Android needs none. */
    public static void beforeDraw(Canvas canvas) {
    }

    public static void prepareCanvas(Canvas canvas) {
        beforeDraw(canvas);
    }

    /** Reads the screen configuration again after the fold state may have changed. */
    public static void applyScreenConfig(Context context) {
        sDeviceType = null;
    }

    /** The method, declared in the target's class or a superclass, made accessible; null if none. */
    public static Method findMethod(Object target, String name, Class<?>[] parameterTypes) {
        if (target == null) {
            return null;
        }
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        for (; cls != null; cls = cls.getSuperclass()) {
            Method method = findDeclaredMethod(cls, name, parameterTypes);
            if (method != null) {
                return method;
            }
        }
        return null;
    }

    public static Method findDeclaredMethod(Class<?> cls, String name, Class<?>[] parameterTypes) {
        try {
            Method method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Calls the method on the target; answers defaultValue when it is missing or throws. */
    public static Object invokeMethod(Object target, String name, Class<?>[] parameterTypes, Object[] args, Object defaultValue) {
        Method method = findMethod(target, name, parameterTypes);
        if (method == null) {
            return defaultValue;
        }
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /** Calls the public method of that name taking as many arguments as given. */
    public static Object invokeMethod(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object invokeStatic(String className, String name, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object createInstance(String className, Class<?>[] parameterTypes, Object[] args) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object getFieldValue(Object target, String fieldName) {
        if (target == null) {
            return null;
        }
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Whether a page's table result (its excel result) is in the "tablev2" format: the JSON object
     * the V2 recognition stores, holding the table's "html" with its sheet header and footer.
     * Takes the result text rather than the ScanFile so this built class needs no page bean.
     */
    public static boolean isTableV2Template(String excelResult) {
        if (TextUtils.isEmpty(excelResult)) {
            return false;
        }
        try {
            return new JSONObject(excelResult).has("html");
        } catch (JSONException e) {
            return false;
        }
    }
}
