package com.vivo.wallet.pay.plugin.mvp;

import com.vivo.wallet.pay.plugin.model.CashierSignQueryResult;
import com.vivo.wallet.pay.plugin.network.RequestManager2;
import com.vivo.wallet.pay.plugin.network.ResponseCallback;
import com.vivo.wallet.pay.plugin.service.SignResultQueryService;
import com.vivo.wallet.pay.plugin.util.NetUtil;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Polls the sign (agreement) query. In sign mode the agreement counts once signStatus is "1"; in
 * order and pay modes once tradeStatus is "success". "pending" is asked again, up to
 * MAX_QUERY_TIMES; "closed" or any other answer ends the query as failed. With retainEveryTime
 * each answer is reported; otherwise only the final one.
 */
public class SignResultQueryPresenter extends BasePresenter<SignResultQueryView> {
    private static final String TAG = "SignResultQueryPresenter";
    private static final int MAX_QUERY_TIMES = 5;
    private static final long QUERY_INTERVAL_MS = 1000L;

    private final int mQueryMode;
    private Map<String, String> mParams;
    private String mRequestTag;
    private boolean mRetainEveryTime;
    private boolean mQueryFinished = true;
    private int mQueryTimes;
    private final Runnable mQueryRunnable = this::query;

    public SignResultQueryPresenter(SignResultQueryView view, int queryMode) {
        super(view);
        mQueryMode = queryMode;
    }

    public void setRetainEveryTime(boolean retainEveryTime) {
        mRetainEveryTime = retainEveryTime;
    }

    public void setQueryParams(Map<String, String> params, String requestTag) {
        mParams = params;
        mRequestTag = requestTag;
    }

    public boolean isQueryFinished() {
        return mQueryFinished;
    }

    public void startQuery() {
        ThreadPool.removeCallbacks(mQueryRunnable);
        mQueryFinished = false;
        mQueryTimes = 0;
        query();
    }

    public void stopQuery() {
        mQueryFinished = true;
        ThreadPool.removeCallbacks(mQueryRunnable);
        RequestManager2.getInstance().cancelTag(mRequestTag);
    }

    private void query() {
        if (getView() == null || mQueryFinished) {
            return;
        }
        mQueryTimes++;
        HashMap<String, String> params = new HashMap<>();
        if (mParams != null) {
            params.putAll(mParams);
        }
        params.put("queryType", String.valueOf(mQueryMode));
        RequestManager2.getInstance().post(NetUtil.getQuerySignUrl()).params(params).tag(mRequestTag)
                .build().execute(new ResponseCallback<CashierSignQueryResult>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        PLog.e(TAG, "query sign result error: " + e.getMessage());
                        onQueryAnswer(false, true, null);
                    }

                    @Override
                    public void onResponse(CashierSignQueryResult result, int id) {
                        CashierSignQueryResult.Data data = result == null ? null : result.getData();
                        boolean ok = data != null && "0".equals(result.getCode());
                        boolean success = ok && (mQueryMode == SignResultQueryService.QUERY_MODE_SIGN
                                ? "1".equals(data.getSignStatus()) : "success".equals(data.getTradeStatus()));
                        boolean pending = ok && "pending".equals(data.getTradeStatus());
                        onQueryAnswer(success, !success && pending, result);
                    }
                });
    }

    private void onQueryAnswer(boolean success, boolean askAgain, CashierSignQueryResult result) {
        if (getView() == null || mQueryFinished) {
            return;
        }
        boolean last = success || !askAgain || mQueryTimes >= MAX_QUERY_TIMES;
        if (last) {
            mQueryFinished = true;
        } else {
            ThreadPool.executeOnMain(mQueryRunnable, QUERY_INTERVAL_MS);
        }
        if (last || mRetainEveryTime) {
            getView().notifyResult(success, result);
        }
    }

    @Override
    public void release() {
        stopQuery();
        super.release();
    }
}
