package com.vivo.wallet.pay.plugin.mvp;

import android.app.Activity;

import com.vivo.wallet.pay.plugin.model.CashierSignQueryResult;
import com.vivo.wallet.pay.plugin.model.FrontPayResponse;

/**
 * The pre-pay screen as its presenter sees it. The presenter's calls (showPrePayError,
 * onPrePaySuccess, ...) reach the screen's handlers (onPrePayFailed, onPrePayResponse, ...).
 */
public interface PayView extends BaseView {
    void onPrePayFailed(String errorCode, String errorMsg);

    void onPrePayResponse(FrontPayResponse frontPayResponse);

    void onSignStatusChanged(boolean isSigned);

    void returnPayQueryResult(boolean isSuccess, boolean needToQuerySign, String rspData);

    void returnSignQueryResult(boolean isSuccess, boolean isUnknown, CashierSignQueryResult result);

    void showLoading();

    void hideLoading();

    void showSignQueryResult();

    Activity getActivity();

    default void showPrePayError(String errorCode, String errorMsg) {
        onPrePayFailed(errorCode, errorMsg);
    }

    default void onPrePaySuccess(FrontPayResponse frontPayResponse) {
        onPrePayResponse(frontPayResponse);
    }

    default void setSignSuccess(boolean isSigned) {
        onSignStatusChanged(isSigned);
    }

    default void showPayResult(boolean isSuccess, boolean showResultPage, String rspData) {
        returnPayQueryResult(isSuccess, showResultPage, rspData);
    }

    default void showSignResult(boolean isSuccess, boolean isUnknown, CashierSignQueryResult result) {
        returnSignQueryResult(isSuccess, isUnknown, result);
    }

    default void showSignQuerying() {
        showSignQueryResult();
    }

    default Activity getHostActivity() {
        return getActivity();
    }
}
