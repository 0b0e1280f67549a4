/*
 * Serves two roles from one class. As an ObservableOnSubscribe it starts a WordTaskManager cancel
 * or query emission with its argument as a String. As an Action it finishes an Activity through
 * DeviceSpaceManager. The argument must match the role in use, or the cast throws
 * ClassCastException.
 */
package com.dorrador.bigbang.ocr.file.manager;

import android.app.Activity;

import com.xiaojinzi.component.support.Action;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

public final class WordTaskSubscriber implements ObservableOnSubscribe, Action {
    public final int selector;
    public final Object argument;

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) throws IOException {
        // Selector 0 cancels and every other value queries. run ignores the selector entirely.
        switch (this.selector) {
            case 0:
                WordTaskManager.emitCancelTask((String) this.argument, observableEmitter);
                return;
            default:
                WordTaskManager.emitQueryTask((String) this.argument, observableEmitter);
                return;
        }
    }

    @Override // com.xiaojinzi.component.support.Action
    public void run() {
        DeviceSpaceManager.finishActivity((Activity) this.argument);
    }

    public WordTaskSubscriber(Object obj, int i) {
        this.selector = i;
        this.argument = obj;
    }
}
