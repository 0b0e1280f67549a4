/*
 * Error handler for the presenter's clean-all request. It logs under the presenter's tag and then
 * reports the failure to the attached view. Errors that presenter.isNetworkError accepts go out
 * with code Integer.MAX_VALUE and the presenter's networkErrorMessage; every other error goes out
 * with -1000 and the throwable's message.
 */
package h.s.a.a.k1.recyclebin.presenter;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import h.s.a.a.k1.recyclebin.view.RecycleBinView;

import io.reactivex.functions.Consumer;

public final class CleanAllErrorHandler implements Consumer {
    public final RecycleBinPresenter presenter;

    public CleanAllErrorHandler(RecycleBinPresenter recycleBinPresenter) {
        this.presenter = recycleBinPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        RecycleBinPresenter presenter = this.presenter;
        Throwable error = (Throwable) obj;
        LogUtils.logWithTag(true, presenter.tag, "<cleanAllFile> error, message = " + error.getMessage());
        if (presenter.isNetworkError(error)) {
            // The view may be detached, so each view call is null-guarded.
            RecycleBinView view = (RecycleBinView) presenter.view;
            if (view != null) {
                view.onCleanAllFailed(Integer.MAX_VALUE, presenter.networkErrorMessage);
            }
        } else {
            RecycleBinView view = (RecycleBinView) presenter.view;
            if (view != null) {
                // String.valueOf turns a null message into the text "null" instead of passing
                // null.
                view.onCleanAllFailed(-1000, String.valueOf(error.getMessage()));
            }
        }
    }
}
