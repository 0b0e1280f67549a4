package app.webview.adapter;

import android.text.TextUtils;

import app.loader.reflect.ReflectClass;
import app.loader.reflect.ReflectClassFinder;

/**
 * V5内核的适配器反射工厂初始化
 */
public final class AdapterLoader {

    // 内核Adapter类的包名
    private static final String ADAPTER_PACKAGE = "com.vivo.chromium.";

    /**
     * Created once by initialize and read by WebViewBridge.init.
     */
    public static volatile ReflectClassFinder adapterFactory = null;

    /**
     * 初始化V5内核的反射工厂
     *
     * @param classLoader 内核对应的ClassLoader
     * @throws NullPointerException if the package path is empty
     */
    public static void initialize(ClassLoader classLoader) {
        // Checked again under the class lock so only the first caller builds the finder. Later
        // callers keep its class loader.
        if (adapterFactory == null) {
            synchronized (AdapterLoader.class) {
                if (adapterFactory == null) {
                    if (TextUtils.isEmpty(ADAPTER_PACKAGE)) {
                        throw new NullPointerException("package path or classloader can't be null !");
                    }

                    adapterFactory = new ReflectClassFinder(
                            ADAPTER_PACKAGE,
                            classLoader);
                }
            }
        }
    }

    /**
     * An adapter class of the V5 core, by its name under the adapter package. initialize must have
     * run.
     */
    public static ReflectClass loadClass(String className) {
        return adapterFactory.findReflectClass(className);
    }
}
