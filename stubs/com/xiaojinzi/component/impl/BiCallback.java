// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the callback of forwardForResult.
package com.xiaojinzi.component.impl;

public interface BiCallback<T> {
    void onSuccess(RouterResult result, T t);

    class BiCallbackAdapter<T> implements BiCallback<T> {
        @Override
        public void onSuccess(RouterResult result, T t) {
        }
    }
}
