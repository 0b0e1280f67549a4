/*
 * Reloads the folder screen when a sync result stream emits true and the page is visible. False
 * values, errors, completion and subscription are ignored.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FolderSyncObserver implements Observer {
    public final FolderClassifyFragment fragment;

    public FolderSyncObserver(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // The emitted value must be a non-null Boolean. Anything else throws ClassCastException,
        // and null throws NullPointerException on unboxing.
        boolean result = (Boolean) o;
        if (result) {
            if (fragment.isPageVisible()) {
                fragment.reloadData();
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
