/*
 * Decides whether a proxied interface is allowed to have methods without WebAccess, and keeps a
 * process-wide set of mirror source classes.
 */
package app.loader.proxy;

import java.util.HashSet;

public final class RequiresCheck {
    // 记录所有类接口，mirror优先
    public static HashSet<Class> mirrorSources = new HashSet<>();

    public boolean allowed;

    /**
     * A class with ExtensionFor registers its a() as a mirror source and is allowed; a class
     * already registered as a source is not; any other class is allowed. The result therefore
     * depends on the order in which classes are checked.
     */
    public RequiresCheck(Class clazz) {
        final com.vivo.v5.common.compat.annotation.ExtensionFor mirror = (com.vivo.v5.common.compat.annotation.ExtensionFor) clazz.getAnnotation(com.vivo.v5.common.compat.annotation.ExtensionFor.class);
        if (mirror != null) {
            if (mirror.a() != null) {
                mirrorSources.add(mirror.a());
                allowed = true;
                return;
            } else {
                throw new RuntimeException("@MirrorSource value can't null!");
            }
        }
        if (mirrorSources.contains(clazz)) {
            allowed = false;
            return;
        }
        allowed = true;
    }
}
