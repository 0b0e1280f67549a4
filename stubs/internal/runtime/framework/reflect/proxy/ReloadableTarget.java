// Stand-in for the vivo V5 web kernel SDK (no registry serves it): a proxy handler that makes its target again (createTarget) while it has none.
package internal.runtime.framework.reflect.proxy;

import java.lang.reflect.Method;

public abstract class ReloadableTarget extends InvocationHandlerBase {
    public abstract Object createTarget();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (target == null) {
            target = createTarget();
        }
        return super.invoke(proxy, method, args);
    }
}
