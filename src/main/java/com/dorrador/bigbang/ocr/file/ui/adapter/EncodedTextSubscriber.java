/*
 * Observable source that reads file bytes for the stored string through BitmapUtils, emits them
 * once and completes. Used through Observable.create, an exception thrown by the read reaches
 * subscribers as onError.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class EncodedTextSubscriber implements ObservableOnSubscribe {
    public final String text;

    public EncodedTextSubscriber(String text) {
        this.text = text;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        observableEmitter.onNext(BitmapUtils.readFileBytes(this.text));
        observableEmitter.onComplete();
    }
}
