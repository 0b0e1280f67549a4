// Stand-in for the xiaojinzi Component router library (component-impl, not served here): makes RxJava ignore errors that reach no subscriber.
package com.xiaojinzi.component.support;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class RxErrorIgnoreUtil {
    private RxErrorIgnoreUtil() {
    }

    public static void ignoreError() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }
}
