/*
 * RxJava consumer whose owner object and action depend on the type given at construction. Type 0
 * treats owner as a User and passes the RspMsg to onSetOnlyWifiSyncResult. Any other type treats
 * owner as a ColorAdjustPresenter and ignores the value.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.os.Handler;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustRunnable;
import com.dorrador.bigbang.ocr.login.bean.User;

import io.reactivex.functions.Consumer;

public final class UserRspConsumer implements Consumer {
    public final int type;
    public final Object owner;

    public UserRspConsumer(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                CloudModule.onSetOnlyWifiSyncResult((User)this.owner, (RspMsg)value);
                break;
            default:
                // The emitted value is not read here. Any emission posts a ColorAdjustRunnable
                // with argument 1 to the presenter's main handler, so the work runs on that
                // handler's thread.
                ColorAdjustPresenter presenter = (ColorAdjustPresenter) this.owner;
                Handler handler = presenter.mainHandler;
                handler.post(new ColorAdjustRunnable(presenter,1));
        }

    }
}
