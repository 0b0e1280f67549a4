/*
 * Error handler for the recycle-list request, matching CleanAllErrorHandler. It logs under the
 * presenter's tag, then calls onRecycleListFailed with Integer.MAX_VALUE and networkErrorMessage
 * for network errors, or with -1000 and the throwable's message otherwise. No call is made when no
 * view is attached.
 */
package h.s.a.a.k1.recyclebin.presenter;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import h.s.a.a.k1.recyclebin.view.RecycleBinView;

import io.reactivex.functions.Consumer;

public final class RecycleListErrorHandler implements Consumer {
    public final RecycleBinPresenter presenter;

    public RecycleListErrorHandler(RecycleBinPresenter recycleBinPresenter) {
        this.presenter = recycleBinPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        RecycleBinPresenter presenter = this.presenter;
        Throwable error = (Throwable) obj;
        LogUtils.logWithTag(true, presenter.tag, "<getRecycleList> error, message = " + error.getMessage());
        if (presenter.isNetworkError(error)) {
            RecycleBinView view = (RecycleBinView) presenter.view;
            if (view != null) {
                view.onRecycleListFailed(Integer.MAX_VALUE, presenter.networkErrorMessage);
            }
        } else {
            RecycleBinView view = (RecycleBinView) presenter.view;
            if (view != null) {
                // String.valueOf yields the text "null" when the throwable has no message.
                view.onRecycleListFailed(-1000, String.valueOf(error.getMessage()));
            }
        }
    }
}
