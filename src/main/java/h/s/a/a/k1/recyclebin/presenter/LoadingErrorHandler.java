/*
 * Error handler that hides the view's loading indicator for any error. Then, only when the error
 * is a MyThrowable, it passes that error's code and message to onRequestFailed. Other errors end
 * with loading hidden and no failure callback.
 */
package h.s.a.a.k1.recyclebin.presenter;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;

import h.s.a.a.k1.recyclebin.view.RecycleBinView;

import io.reactivex.functions.Consumer;

public final class LoadingErrorHandler implements Consumer {
    public final RecycleBinPresenter presenter;

    public LoadingErrorHandler(RecycleBinPresenter recycleBinPresenter) {
        this.presenter = recycleBinPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        RecycleBinPresenter presenter = this.presenter;
        Throwable error = (Throwable) obj;
        RecycleBinView view = (RecycleBinView) presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        if (error instanceof MyThrowable) {
            MyThrowable throwable = (MyThrowable) error;
            // The view is read again and null-guarded separately, so a detached view skips the
            // failure callback.
            RecycleBinView currentView = (RecycleBinView) presenter.view;
            if (currentView != null) {
                currentView.onRequestFailed(throwable.getCode(), throwable.getMessage());
            }
        }
    }
}
