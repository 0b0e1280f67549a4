// Stand-in for the xiaojinzi Component router library (component-impl, not served here): a Callable that creates its value once (getRaw) and then returns the same one.
package com.xiaojinzi.component.support;

public abstract class SingletonCallable<T> implements Callable<T> {
    private volatile T instance;

    public abstract T getRaw();

    @Override
    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = getRaw();
                }
            }
        }
        return instance;
    }
}
