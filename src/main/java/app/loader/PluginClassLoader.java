/*
 * Loads classes child-first from a dex path: classes already loaded here are reused, then the dex
 * path is searched, and the parent is asked only after that.
 */
package app.loader;

import dalvik.system.DexClassLoader;

public final class PluginClassLoader extends DexClassLoader {
    public PluginClassLoader(String dexPath, String optimizedDirectory, String libraryPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, libraryPath, parent);
    }

    @Override
    public final Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        Class<?> clazz = findLoadedClass(className);

        if (null == clazz) {
            try {
                // Any failure here is ignored so that the lookup falls through to super.loadClass.
                clazz = findClass(className);
            } catch (Exception ignored) {
            }
        }

        if (null != clazz) {
            return clazz;
        }

        return super.loadClass(className, resolve);
    }
}
