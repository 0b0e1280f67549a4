// Stand-in for the xiaojinzi Component router library (component-impl, not served here): makes RxJava ignore errors that reach no subscriber.
package com.xiaojinzi.component.support;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class RxErrorIgnoreUtil {
    private RxErrorIgnoreUtil() {
    }

    /**
     * Once RxJava is locked down (the base module does that at start) its handlers stay as they are; a second
     * start in the same process (tests) finds the handler set by the first.
     */
    public static void ignoreError() {
        if (RxJavaPlugins.isLockdown()) {
            return;
        }
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }
}
