/*
 * A base for interceptors whose handleEvent returns false, meaning not handled, unless a subclass
 * overrides it.
 */
package app.callbacks.lifecycle;

public abstract class PluginInterceptor {
    public boolean handleEvent(String className, String methodName, String descriptor, Object target, Object[] args) {
        return false;
    }
}
