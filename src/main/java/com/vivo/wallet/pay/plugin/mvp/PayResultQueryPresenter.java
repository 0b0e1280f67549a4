package com.vivo.wallet.pay.plugin.mvp;

import android.text.TextUtils;

import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.model.TransResult;
import com.vivo.wallet.pay.plugin.network.RequestManager2;
import com.vivo.wallet.pay.plugin.network.ResponseCallback;
import com.vivo.wallet.pay.plugin.util.NetUtil;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Polls the order query until the server reports the payment as settled: payResult "1" is paid,
 * "0" still processing (asked again, up to MAX_QUERY_TIMES), anything else failed. With
 * retainEveryTime each answer is reported; otherwise only the final one.
 */
public class PayResultQueryPresenter extends BasePresenter<PayResultQueryView> {
    private static final String TAG = "PayResultQueryPresenter";
    private static final String REQUEST_TAG = "PayResultQuery";
    private static final int MAX_QUERY_TIMES = 5;
    private static final long QUERY_INTERVAL_MS = 1000L;

    private String mAliasId;
    private String mOrderNo;
    private String mPayWayCode;
    private Map<String, String> mExtraParams;
    private boolean mRetainEveryTime;
    private boolean mQueryFinished = true;
    private int mQueryTimes;
    private final Runnable mQueryRunnable = this::query;

    public PayResultQueryPresenter(PayResultQueryView view) {
        super(view);
    }

    public void setRetainEveryTime(boolean retainEveryTime) {
        mRetainEveryTime = retainEveryTime;
    }

    public void setQueryParams(String aliasId, String orderNo, String payWayCode) {
        mAliasId = aliasId;
        mOrderNo = orderNo;
        mPayWayCode = payWayCode;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        mExtraParams = extraParams;
    }

    public boolean isQueryFinished() {
        return mQueryFinished;
    }

    public void startQuery() {
        mQueryFinished = false;
        mQueryTimes = 0;
        query();
    }

    private void query() {
        if (getView() == null || mQueryFinished) {
            return;
        }
        mQueryTimes++;
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", mAliasId);
        params.put("tradeOrderNo", mOrderNo);
        params.put("payWayCode", mPayWayCode);
        if (mExtraParams != null) {
            params.putAll(mExtraParams);
        }
        RequestManager2.getInstance().post(NetUtil.getQueryOrderUrl()).params(params).tag(REQUEST_TAG)
                .build().execute(new ResponseCallback<PayResponse>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        PLog.e(TAG, "query pay result error: " + e.getMessage());
                        PayResponse response = new PayResponse();
                        response.setCode("-100");
                        response.setMessage(e.getMessage());
                        response.setData(new TransResult());
                        onQueryAnswer(false, true, response);
                    }

                    @Override
                    public void onResponse(PayResponse response, int id) {
                        TransResult data = response == null ? null : response.getData();
                        String payResult = data == null ? null : data.getPayResult();
                        boolean paid = "0".equals(response == null ? null : response.getCode()) && "1".equals(payResult);
                        boolean processing = data == null || TextUtils.isEmpty(payResult) || "0".equals(payResult);
                        onQueryAnswer(paid, !paid && processing, response);
                    }
                });
    }

    private void onQueryAnswer(boolean success, boolean askAgain, PayResponse response) {
        if (getView() == null || mQueryFinished) {
            return;
        }
        boolean last = success || !askAgain || mQueryTimes >= MAX_QUERY_TIMES;
        if (last) {
            mQueryFinished = true;
        } else {
            ThreadPool.executeOnMain(mQueryRunnable, QUERY_INTERVAL_MS);
        }
        if (response == null) {
            response = new PayResponse();
        }
        if (response.getData() == null) {
            // Readers of a finished query take its data as present.
            response.setData(new TransResult());
        }
        if (last || mRetainEveryTime) {
            getView().notifyResult(success, response);
        }
    }

    @Override
    public void release() {
        mQueryFinished = true;
        ThreadPool.removeCallbacks(mQueryRunnable);
        RequestManager2.getInstance().cancelTag(REQUEST_TAG);
        super.release();
    }
}
