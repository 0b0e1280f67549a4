package com.vivo.wallet.pay.plugin.mvp;

/**
 * Holds the view until detach or release; after that getView returns null.
 */
public class BasePresenter<T extends BaseView> {
    private T mView;

    public BasePresenter(T view) {
        mView = view;
    }

    public T getView() {
        return mView;
    }

    public void detach() {
        mView = null;
    }

    public void release() {
        detach();
    }
}
