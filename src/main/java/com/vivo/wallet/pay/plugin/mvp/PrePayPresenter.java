/*
 * Drives a cashier pre-pay screen: prePay posts the signed request fields to the open-pay URL and
 * reports either success or an error code and message to the PayView. startPayQuery then polls for
 * a pay result (type 3) or a sign result (types 9 and 4) through query services bound to the
 * activity lifecycle. Sign results come back through onSignQueryResult, which may schedule one
 * delayed retry or a follow-up query before it shows the outcome. startPayQuery must run first,
 * because it stores the pay type and the order and agreement numbers that the later sign queries
 * read.
 */
package com.vivo.wallet.pay.plugin.mvp;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.wallet.pay.plugin.listener.PayQueryListener;
import com.vivo.wallet.pay.plugin.listener.SignResultListener;
import com.vivo.wallet.pay.plugin.model.CashierSignQueryResult;
import com.vivo.wallet.pay.plugin.model.FrontPayResponse;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.model.PrePayRequest;
import com.vivo.wallet.pay.plugin.network.PostRequestBuilder;
import com.vivo.wallet.pay.plugin.network.RequestManager2;
import com.vivo.wallet.pay.plugin.network.ResponseCallback;
import com.vivo.wallet.pay.plugin.service.PayResultQueryServiceImpl;
import com.vivo.wallet.pay.plugin.service.SignResultQueryServiceImpl;
import com.vivo.wallet.pay.plugin.ui.activity.CashierPrePayActivity;
import com.vivo.wallet.pay.plugin.util.NetUtil;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class PrePayPresenter extends ViewBoundPresenter<PayView> implements SignResultListener {
    private static final String TAG = "PrePayPresenter";
    /**
     * Becomes true the first time a type-9 query reports signStatus "1" without success. No shown
     * code sets it back to false. It is passed to every sign query and reported through
     * setSignSuccess.
     */
    private boolean mSignSuccess = false;
    /**
     * Set only by startPayQuery. It chooses the query branch, the sign query type, the retry rule
     * and the pending rule.
     */
    private int mPayType;
    private SignResultQueryServiceImpl mSignQueryService;
    /**
     * Allows exactly one delayed retry of a type-9 sign query. The first result that passes the
     * retry check clears it.
     */
    private boolean mNeedRetryQuery = true;
    /**
     * Saved by startPayQuery so that startSignQuery can repeat the query later without arguments.
     */
    private String mTradeOrderNo;
    private String mAgreementNo;
    /**
     * Holds the same view that is given to the superclass. Every callback checks it for null
     * before use.
     */
    private PayView mView;


    public PrePayPresenter(PayView view) {
        super(view);
        mView =  view;
    }


    /**
     * Maps the pay type to a sign query type: 9 gives 3, 7 gives 2, and any other type gives 1.
     * For example, payType 4 gives 1.
     */
    private int getQueryType() {
        // 根据支付类型确定签约查询类型
        int queryType = 1;
        if (mPayType == 9)
            queryType = 3;
        else if (mPayType == 7)
            queryType = 2;
        return queryType;
    }


    /**
     * Returns before building a request when there is no view. The callbacks show loading in
     * onBefore and hide it in onAfter. A transport failure shows the code "-100" with the
     * exception message.
     */
    @Override
    public void prePay(final String requestTag, final PrePayRequest prePayRequest) {
        if (mView == null)
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("version", prePayRequest.getVersion());
        params.put("method", prePayRequest.getMethod());
        params.put("appId", prePayRequest.getAppId());
        params.put("timestamp", prePayRequest.getTimestamp());
        params.put("sign", prePayRequest.getSign());
        params.put("signType", prePayRequest.getSignType());
        params.put("bizContent", prePayRequest.getBizContent());
        // 不需要报错弹窗时传值 "1" 到passErrorDialog
        params.put("passErrorDialog", "1");
        params.put("platform", "android");

        PostRequestBuilder builder = (PostRequestBuilder) RequestManager2.getInstance().post(
            NetUtil.getOpenPayUrl());
        builder.params(params).tag((Object)requestTag).build().execute(new ResponseCallback<FrontPayResponse>() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mView == null) {
                    return;
                }
                mView.showPrePayError("-100", e.getMessage());
                mView.hideLoading();
            }

            @Override
            public void onResponse(FrontPayResponse response, int id) {
                if (mView == null)
                    return;
                // Only a bizCode of exactly "S" counts as success. On failure the error code uses
                // bizCode and falls back to code when bizCode is empty; the message uses bizMsg
                // and falls back to message. For example, bizCode "" with code "E1" shows "E1". A
                // null response passes null for both.
                if (response == null || !"S".equals(response.getBizCode())) {
                    mView.showPrePayError(
                        response == null ? null : !TextUtils.isEmpty(response.getBizCode()) ?
                            response.getBizCode() : response.getCode(),
                        response == null ? null : !TextUtils.isEmpty(response.getBizMsg()) ?
                            response.getBizMsg() : response.getMessage());
                    return;
                }
                response.compatibleOnlySign();
                mView.onPrePaySuccess(response);
            }
        });

    }

    /**
     * Results with no data are dropped. A type-9 result that is neither signed nor successful gets
     * one retry after 2000 ms. A first "signed but not yet successful" result sets the signed flag
     * and queries again. Every other result is shown through showSignResult.
     */
    @Override
    public void onSignQueryResult(boolean success, CashierSignQueryResult result) {
        if (mView == null || result == null || result.getData() == null)
            return;
        // 签约状态不为"1"且本次查询失败时，延迟2000毫秒后再查询一次（仅一次）
        if (mPayType == 9 && !"1".equals(result.getData().getSignStatus()) &&
            !success && mNeedRetryQuery) {
            // The flag is cleared before scheduling, so the retry happens at most once. The retry
            // runs startSignQuery on the main thread, which queries with type 3 on the agreement
            // number.
            mNeedRetryQuery = false;
            ThreadPool.executeOnMain(new Runnable() {
                @Override
                public void run() {
                    startSignQuery();
                }
            }, 2000);
            return;
        }
        // From here on no later result can trigger the delayed retry.
        mNeedRetryQuery = false;
        // Example: payType 9, status "1", success false and mSignSuccess false set the flag and
        // start one more query. When that query returns the same status, shouldWaitSign is false
        // because the flag is now set, so the result is shown.
        if (shouldWaitSign(result.getData().getSignStatus(), success)) {
            mSignSuccess = true;
            mView.setSignSuccess(true);
            startSignQuery();
            return;
        } else {
            mView.setSignSuccess(mSignSuccess);
        }
        // 签约状态
        if (success) {
            // On success, the second argument is true only when the data's showResultPage equals
            // 1.
            mView.showSignResult(true,
                1 == result.getData().getShowResultPage(),
                result);
        } else {
            // On failure, the second argument comes from isSignStatusPending.
            mView.showSignResult(false,
                isSignStatusPending(result.getData().getSignStatus()),
                result);
        }
    }

    /**
     * True only for payType 9 when signing has not yet been seen, the status is "1" and the query
     * did not succeed.
     */
    public boolean shouldWaitSign(String signStaus, boolean success) {
        return mPayType == 9
            && !mSignSuccess && "1".equals(signStaus) && !success;
    }

    /**
     * True for pay types 9 and 4 whenever the status is anything but "0", including null. For
     * example, payType 4 with status "2" gives true, status "0" gives false, and payType 3 always
     * gives false.
     */
    private boolean isSignStatusPending(String signState) {
        return ((mPayType == 9
            || mPayType == 4) &&
            (!"0".equals(signState)));
    }

    /**
     * 依据支付类型，查询支付结果或签约结果
     */
    @Override
    public void startPayQuery(String requestTag,
                              final FragmentActivity activity,
                              int payType,
                              String orderNo,
                              String tradeOrderNo,
                              String agreementNo) {
        // An empty requestTag or a null activity stops the method before any state is stored.
        if (TextUtils.isEmpty(requestTag)
            || activity == null) {
            return;
        }
        // These values are read later by onSignQueryResult and startSignQuery.
        mPayType = payType;
        mTradeOrderNo = tradeOrderNo;
        mAgreementNo = agreementNo;

        if (payType == 3) {
            // Each type-3 call creates a new service. It starts a query only when none is pending
            // for tradeOrderNo, but the lifecycle observer and the listener are attached in both
            // cases.
            PayResultQueryServiceImpl payResultQueryService = new PayResultQueryServiceImpl();
            if (!payResultQueryService.isPending(tradeOrderNo)) {
                if (mView != null)
                    mView.showLoading();
                payResultQueryService.startQuery(orderNo, tradeOrderNo, CashierPrePayActivity.class.getSimpleName(), false);
            }
            activity.getLifecycle().addObserver(payResultQueryService);
            payResultQueryService.setListener(new PayQueryListener() {
                @Override
                public void onPayQueryResult(boolean payResult, PayResponse response) {
                    if (mView == null)
                        return;
                    try {
                        // The result page is shown unless the response data reports showResultPage
                        // 0. It is also shown when the response or its data is missing. A null
                        // response serializes to the JSON text "null".
                        boolean showResultPage = response == null || response.getData() == null ||
                            response.getData().getShowResultPage() != 0;
                        mView.showPayResult(payResult,
                            showResultPage,
                            new Gson().toJson(response));
                    } catch (Exception e) {
                        // Any exception thrown while building or showing the result is logged, and
                        // the result is dropped.
                        PLog.e(TAG, "returnPayQueryResult", e);
                    }
                }
            });
        } else if (payType == 9 ||
            payType == 4) {

            if (mView != null) {
                mView.showSignQuerying();
            }

            // One sign query service is created lazily and reused by later calls and by
            // startSignQuery.
            if (mSignQueryService == null)
                mSignQueryService = new SignResultQueryServiceImpl();
            // Type 4 queries by trade order number with query type 1. Type 9 queries by agreement
            // number with query type 3.
            mSignQueryService.setQueryTarget(getQueryType(),
                payType == 4 ? tradeOrderNo : agreementNo);

            HashMap<String, String> extraParams = new HashMap<>();
            extraParams.put("tradeOrderNo", tradeOrderNo);
            extraParams.put("agreementNo", agreementNo);
            mSignQueryService.startQuery(extraParams, CashierPrePayActivity.class.getSimpleName(), mSignSuccess);
            mSignQueryService.setListener(this);
            activity.getLifecycle().addObserver(mSignQueryService);
        }
    }

    /**
     * Repeats the sign query from saved state. It always uses query type 3 and the agreement
     * number, whatever the pay type. The host activity from the view is cast to
     * CashierPrePayActivity so that the service can observe its lifecycle.
     */
    private void startSignQuery() {
        if (mView != null) {
            mView.showSignQuerying();
        }

        if (mSignQueryService == null)
            mSignQueryService = new SignResultQueryServiceImpl();
        mSignQueryService.setQueryTarget(3, mAgreementNo);

        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("tradeOrderNo", mTradeOrderNo);
        extraParams.put("agreementNo", mAgreementNo);
        mSignQueryService.startQuery(extraParams, CashierPrePayActivity.class.getSimpleName(), mSignSuccess);
        mSignQueryService.setListener(this);
        ((CashierPrePayActivity) mView.getHostActivity()).getLifecycle().addObserver(mSignQueryService);
    }

    /**
     * Does nothing when no sign query service has been created yet.
     */
    public void cancelSignQuery() {
        if (mSignQueryService != null)
            mSignQueryService.cancelQuery();
    }
}
