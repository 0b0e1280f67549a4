// Stand-in for the vivo V5 web kernel SDK (no registry serves it): finds classes of the loaded V5 core by name.
package internal.runtime.framework.reflect.access;

public final class ClassHub {
    private final ClassLoader loader;
    private final String prefix;

    public ClassHub(ClassLoader loader, String prefix) {
        this.loader = loader;
        this.prefix = prefix;
    }

    public ClassReflector findClass(String name) {
        try {
            return ClassReflector.of(Class.forName(prefix + name, false, loader));
        } catch (ClassNotFoundException e) {
            return ClassReflector.of(null);
        }
    }
}
