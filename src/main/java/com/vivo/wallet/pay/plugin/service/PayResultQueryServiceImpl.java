/*
 * Runs a payment-result query through a presenter and passes the outcome to a listener. startQuery
 * records the order, builds a new presenter and hands it the query and extra parameters; the
 * presenter reports back through notifyResult. isCurrentOrder and isPending read the recorded
 * order, and onDestroy releases the presenter and clears state.
 */
package com.vivo.wallet.pay.plugin.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.wallet.pay.plugin.listener.PayResultListener;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.mvp.PayResultQueryPresenter;
import com.vivo.wallet.pay.plugin.mvp.PayResultQueryView;

import java.util.Map;

public class PayResultQueryServiceImpl implements PayResultQueryService, PayResultQueryView {

    private PayResultQueryPresenter presenter;

    private String orderNo;

    private Map<String, String> extraParams;

    /**
     * When false, the recorded order is cleared after each result, so the order stops counting as
     * current.
     */
    private boolean retainOnError;

    private PayResultListener listener;

    @Override
    public boolean isCurrentOrder(@NonNull String order) {
        if (TextUtils.isEmpty(order)) {
            return false;
        }
        return order.equals(orderNo);
    }

    @Override
    public void startQuery(String aliasId, String orderData, String payWayCode, boolean retainEveryTime) {
        this.orderNo = orderData;
        this.retainOnError = retainEveryTime;
        // A new presenter is built on every start, replacing any earlier one without releasing it
        // first.
        presenter = new PayResultQueryPresenter(this);
        presenter.setRetainEveryTime(retainEveryTime);
        presenter.setQueryParams(aliasId, orderData, payWayCode);
        // Extra parameters are read only here, so setExtraParams must run before startQuery to
        // take effect.
        presenter.setExtraParams(extraParams);
        presenter.startQuery();
    }

    @Override
    public void notifyResult(boolean success, PayResponse data) {
        // For example, with retention off, a result for order "A" resets orderNo to "", and
        // isCurrentOrder("A") then returns false.
        if (!retainOnError) {
            orderNo = "";
        }
        if (listener != null) {
            listener.onPayResult(success, data);
        }
    }

    @Override
    public void setExtraParams(Map<String, String> params) {
        this.extraParams = params;
    }

    @Override
    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPending(@NonNull String order) {
        // Pending needs both a matching order and a presenter whose query has not finished; any
        // other case returns false.
        if (isCurrentOrder(order) && null != presenter) {
            return !presenter.isQueryFinished();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Nothing is reset if no query was ever started.
        if (null != presenter) {
            presenter.release();
            setListener(null);
            orderNo = "";
            retainOnError = false;
        }
    }
}
