/*
 * Resolves short class names against a fixed package prefix and class loader, returning a
 * ReflectClass wrapper.
 */
package app.loader.reflect;

import app.util2.AppUtils;

public final class ReflectClassFinder {

    public ClassLoader loader;
    public String packagePrefix;

    public ReflectClassFinder(String prefix, ClassLoader loader) {
        this.loader = loader;
        // A missing trailing dot is added, so prefix app.core and name Foo resolve to
        // app.core.Foo.
        packagePrefix = prefix.endsWith(".") ? prefix : AppUtils.concatTwo(prefix, ".");
    }

    /**
     * 根据内部的前缀类加载器，查找具体的类
     *
     * @param className 查找的类名
     * @return 反射类{@link ReflectClass}
     */
    public final ReflectClass findReflectClass(String className) {
        String fullName = AppUtils.appendTwo(new StringBuilder(), packagePrefix, className);
        ClassLoader classLoader = loader;
        // With no loader given, the loader that loaded ReflectClass is used.
        if (classLoader == null) {
            classLoader = ReflectClass.class.getClassLoader();
        }
        Class clazz = null;
        try {
            clazz = classLoader.loadClass(fullName);
        } catch (ClassNotFoundException e) {
            // A missing class is printed and yields a ReflectClass with a null class, whose
            // lookups are then inert.
            e.printStackTrace();
        }
        return ReflectClass.wrap(clazz);
    }
}
