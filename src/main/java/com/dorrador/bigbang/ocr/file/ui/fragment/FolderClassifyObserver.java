/*
 * Refreshes the folder fragment's list each time the observed stream emits true and the fragment's
 * shouldRefresh check agrees; completion, errors and subscription are ignored.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class FolderClassifyObserver implements Observer<Boolean> {
    public final FolderClassifyFragment fragment;

    public FolderClassifyObserver(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onNext(Boolean value) {
        if (value.booleanValue() && FolderClassifyFragment.shouldRefresh(this.fragment)) {
            FolderClassifyFragment.refreshList(this.fragment);
        }

    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }
}
