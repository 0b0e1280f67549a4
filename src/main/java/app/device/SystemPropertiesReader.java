/*
 * Resolves the SystemProperties class once at class load and stores null if it is absent.
 * getProductVersion reads one property through it reflectively and returns null on any failure,
 * including a missing class.
 */
package app.device;

public abstract class SystemPropertiesReader {

    public static final Class SYSTEM_PROPERTIES_CLASS;

    static {
        Class cls;
        try {
            cls = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        SYSTEM_PROPERTIES_CLASS = cls;
    }

    public static String getProductVersion() {
        try {
            return (String) SYSTEM_PROPERTIES_CLASS
                    .getMethod("get", String.class)
                    .invoke(null, "ro.vivo.product.version");
        } catch (Exception e) {
            return null;
        }
    }
}
