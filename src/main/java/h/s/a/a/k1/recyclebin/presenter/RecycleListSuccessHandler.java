/*
 * Success handler for the recycle-list request. Code 0 hands the response data, cast to a List, to
 * onRecycleListLoaded; any other code is logged with its desc and sent to onRecycleListFailed.
 * Every view call is skipped when the presenter's view is null.
 */
package h.s.a.a.k1.recyclebin.presenter;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import h.s.a.a.k1.recyclebin.view.RecycleBinView;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class RecycleListSuccessHandler implements Consumer {
    public final RecycleBinPresenter presenter;

    public RecycleListSuccessHandler(RecycleBinPresenter recycleBinPresenter) {
        this.presenter = recycleBinPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        RecycleBinPresenter presenter = this.presenter;
        RspMsg msg = (RspMsg) obj;
        if (msg.code == 0) {
            RecycleBinView view = (RecycleBinView) presenter.view;
            if (view != null) {
                // The cast is unchecked; a null data field reaches the view as a null list.
                view.onRecycleListLoaded((List) msg.data);
            }
        } else {
            LogUtils.logWithTag(true, presenter.tag,
                    "<getRecycleList> error code = " + msg.code + " message = " + msg.desc);
            RecycleBinView view = (RecycleBinView) presenter.view;
            if (view != null) {
                view.onRecycleListFailed(msg.code, msg.desc);
            }
        }
    }
}
