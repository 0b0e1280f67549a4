/*
 * Runs a signing, order or pay result query through a presenter and sends the outcome to a
 * listener. setQueryTarget chooses the mode and target number; startQuery checks the parameters,
 * creates the presenter on first use and starts it. notifyResult, called back by the presenter,
 * clears the target unless retention is on. onDestroy releases the presenter and restores
 * defaults.
 */
package com.vivo.wallet.pay.plugin.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vivo.wallet.pay.plugin.listener.SignResultListener;
import com.vivo.wallet.pay.plugin.model.CashierSignQueryResult;
import com.vivo.wallet.pay.plugin.mvp.SignResultQueryPresenter;
import com.vivo.wallet.pay.plugin.mvp.SignResultQueryView;

import java.util.Map;

public class SignResultQueryServiceImpl implements SignResultQueryService, SignResultQueryView {

    public static final String TAG = "SignResultQueryServiceImpl";

    /**
     * Order mode is the default and is restored on destroy.
     */
    private int queryMode = QUERY_MODE_ORDER;

    private SignResultQueryPresenter presenter;

    private String tradeOrderNo;

    private boolean retainOnError;

    private SignResultListener listener;

    @Override
    public boolean isCurrentOrder(@NonNull String order) {
        if (TextUtils.isEmpty(order)) {
            return false;
        }
        return order.equals(tradeOrderNo);
    }

    @Override
    public void startQuery(@NonNull Map<String, String> parameters, String resultUrl, boolean retainEveryTime) {

        // Empty parameters start nothing; in order mode a missing "tradeOrderNo" key also starts
        // nothing, and in both cases earlier state is left unchanged.
        if (parameters.isEmpty()) return;
        if (queryMode == QUERY_MODE_ORDER && !parameters.containsKey("tradeOrderNo")) return;

        this.retainOnError = retainEveryTime;
        if (queryMode == QUERY_MODE_ORDER) {
            // Only order mode takes the target from the parameters; other modes keep the number
            // given to setQueryTarget.
            tradeOrderNo = parameters.get("tradeOrderNo");
        }
        // The presenter is created once, with the mode current at that moment; a mode set later by
        // setQueryTarget does not reach an existing presenter.
        if (null == presenter) {
            presenter = new SignResultQueryPresenter(this, queryMode);
        }
        presenter.setRetainEveryTime(retainEveryTime);
        presenter.setQueryParams(parameters, resultUrl);
        presenter.startQuery();
    }

    @Override
    public void setQueryTarget(int type, String signNo) {
        // Must run before startQuery; in order mode startQuery replaces signNo with the parameter
        // value.
        this.queryMode = type;
        this.tradeOrderNo = signNo;
    }

    @Override
    public void notifyResult(boolean success, CashierSignQueryResult data) {
        // For example, in order mode with {"tradeOrderNo": "A"} and retention off, isPending("A")
        // is true until the query finishes; after this line it is false, since the target is "".
        if (!retainOnError) {
            tradeOrderNo = "";
        }
        if (listener != null) {
            listener.onSignResult(success, data);
        }
    }

    @Override
    public void setListener(SignResultListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPending(@NonNull String order) {
        if (isCurrentOrder(order) && null != presenter) {
            return !presenter.isQueryFinished();
        }
        return false;
    }

    @Override
    public void cancelQuery() {
        if (null != presenter) {
            // Stops the query but keeps the presenter and target, so a later startQuery reuses the
            // same presenter.
            presenter.stopQuery();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // State is reset only if a query was started at least once.
        if (null != presenter) {
            presenter.release();
            setListener(null);
            queryMode = QUERY_MODE_ORDER;
            tradeOrderNo = "";
            retainOnError = false;
        }
    }
}
