/*
 * Success handler for the clean-all request. A response code of 0 calls onCleanAllSuccess with the
 * cleanAll flag given at construction; any other code is logged and passed, with its desc, to
 * onCleanAllFailed. Each view call is skipped when the presenter has no view attached.
 */
package h.s.a.a.k1.recyclebin.presenter;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import h.s.a.a.k1.recyclebin.view.RecycleBinView;

import io.reactivex.functions.Consumer;

public final class CleanAllSuccessHandler implements Consumer {
    public final RecycleBinPresenter presenter;
    /**
     * Echoed back to the view on success and not consulted on failure.
     */
    public final boolean cleanAll;

    public CleanAllSuccessHandler(RecycleBinPresenter recycleBinPresenter, boolean z) {
        this.presenter = recycleBinPresenter;
        this.cleanAll = z;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        RecycleBinPresenter presenter = this.presenter;
        boolean cleanAll = this.cleanAll;
        RspMsg msg = (RspMsg) obj;
        if (msg.code == 0) {
            RecycleBinView view = (RecycleBinView) presenter.view;
            if (view != null) {
                view.onCleanAllSuccess(cleanAll);
            }
        } else {
            // For example, a response with code 5 is logged with that code and desc, and the view
            // then receives onCleanAllFailed(5, desc).
            LogUtils.logWithTag(true, presenter.tag,
                    "<cleanAllFile> error code = " + msg.code + " message = " + msg.desc);
            RecycleBinView view = (RecycleBinView) presenter.view;
            if (view != null) {
                view.onCleanAllFailed(msg.code, msg.desc);
            }
        }
    }
}
