/*
 * Proxy handler that defers creating its target: on a call with no target it asks the subclass for
 * a core object through createCore, but only while V5Loader.useV5() is true, then forwards through
 * MirrorInvocationHandler.
 */
package app.loader.proxy;

import com.vivo.v5.webkit.V5Loader;

import java.lang.reflect.Method;

public abstract class LazyCoreProxyHandler extends MirrorInvocationHandler {

    public LazyCoreProxyHandler() {
        super();
    }

    public boolean loaded = false;

    public abstract Object createCore();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Once a target exists or was created, loaded stays true and createCore is not called
        // again.
        if (loaded || target != null) {
            loaded = true;
        } else {
            if (V5Loader.useV5()) {
                setTarget(createCore());
                loaded = true;
            }
        }
        return super.invoke(proxy, method, args);
    }
}
