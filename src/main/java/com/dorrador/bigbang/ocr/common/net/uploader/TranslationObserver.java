/*
 * Receives the outcome of a TranslationClient Rx pipeline and forwards it to the client's current
 * callback. Each emitted value is cast to String and passed to onSuccess, and an error becomes
 * onFailure without its cause. The callback is read at delivery time, so one set after subscribing
 * still gets results, and a null callback drops them.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class TranslationObserver implements Observer {

    public final int callbackType;

    public final TranslationClient owner;

    public TranslationObserver(TranslationClient owner, int key) {
        callbackType = key;
        this.owner = owner;

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object i) {
        // Both branches act the same, so callbackType does not change delivery. A value that is
        // not a String throws ClassCastException.
        switch (callbackType) {
            case 0: {
                String result = (String) i;
                if (owner.callback != null) {
                    owner.callback.onSuccess(result);
                }

                return;
            }
            default: {
                String result = (String) i;
                if (owner.callback != null) {
                    owner.callback.onSuccess(result);
                }

                return;
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        // The Throwable is discarded; the callback learns only that the request failed.
        switch (callbackType) {
            case 0: {
                if (owner.callback != null) {
                    owner.callback.onFailure();
                }

                return;
            }
            default: {
                if (owner.callback != null) {
                    owner.callback.onFailure();
                }

                return;
            }
        }
    }

    @Override
    public void onComplete() {
    }

    private void resetState() {
    }

    private void clearState() {
    }

    private void trackDisposable(Disposable d) {
    }

    private void untrackDisposable(Disposable d) {
    }
}
