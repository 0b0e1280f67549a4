package com.vivo.wallet.pay.plugin.mvp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.wallet.pay.plugin.model.CallTransRequest;
import com.vivo.wallet.pay.plugin.model.CashierCouponListResponse;
import com.vivo.wallet.pay.plugin.model.OpenPayRequest;
import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.netpay.NetPayResponseV2;
import com.vivo.wallet.pay.plugin.netpay.WXPayParams;
import com.vivo.wallet.pay.plugin.network.RequestManager2;
import com.vivo.wallet.pay.plugin.network.ResponseCallback;
import com.vivo.wallet.pay.plugin.util.NetUtil;
import com.vivo.wallet.pay.plugin.util.common.BaseLib;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.RequestParamsUtil;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Presenter of the cashier: pre-pay (the order and its pay ways), coupon list, submit of a fully
 * discounted order, channel-pay submit, and the hand-off to Alipay or WeChat. Channel progress goes
 * to the screen's handler: 1 WeChat started, 3 Alipay started, 4 Alipay's result map.
 */
public class CashierPayPresenter extends BasePresenter<CashierPayView> {
    private static final String TAG = "CashierPayPresenter";
    private final Handler mHandler;

    public CashierPayPresenter(CashierPayView view, Handler handler) {
        super(view);
        mHandler = handler;
    }

    public void showLoadingTip(int messageId) {
        if (getView() != null) {
            getView().showLoading(messageId, true);
        }
    }

    public void requestPrepay(String requestTag, OpenPayRequest request) {
        HashMap<String, String> params = RequestParamsUtil.getBaseRequestParams();
        params.put("appId", request.getAppId());
        params.put("bizContent", request.getBizContent());
        params.put("openid", TextUtils.isEmpty(request.getOpenId()) ? "" : request.getOpenId());
        params.put("userToken", TextUtils.isEmpty(request.getUserToken()) ? "" : request.getUserToken());
        post(NetUtil.getCashierPrepayUrl(), requestTag, params, new ViewCallback<OpenPlatformResponse>() {
            @Override
            void deliver(CashierPayView view, OpenPlatformResponse response) {
                boolean success = response != null && "0".equals(response.getCode())
                        && (TextUtils.isEmpty(response.getBizCode()) || "S".equals(response.getBizCode()));
                view.onPrePayResult(response, success);
            }
        });
    }

    public void submitPay(String requestTag, CallTransRequest request) {
        post(NetUtil.getCashierSubmitUrl(), requestTag, request.getPayAmountParams(), new ViewCallback<PayResponse>() {
            @Override
            void deliver(CashierPayView view, PayResponse response) {
                view.onSubmitResult(response, response != null && "0".equals(response.getCode()));
            }
        });
    }

    public void submitNetPay(String requestTag, CallTransRequest request) {
        post(NetUtil.getCashierNetPayUrl(), requestTag, request.getPayAmountParams(), new ViewCallback<NetPayResponseV2>() {
            @Override
            void deliver(CashierPayView view, NetPayResponseV2 response) {
                boolean success = response != null && "0".equals(response.getCode()) && response.getData() != null
                        && response.getData().getSelectPaymentInfo() != null
                        && !TextUtils.isEmpty(response.getData().getSelectPaymentInfo().getPayParam());
                view.onNetPayResult(response, success);
            }
        });
    }

    public void requestCouponList(String requestTag, Map<String, String> params) {
        post(NetUtil.getCouponListUrl(), requestTag, params, new ViewCallback<CashierCouponListResponse>() {
            @Override
            void deliver(CashierPayView view, CashierCouponListResponse response) {
                view.onCouponListResult(response != null && "0".equals(response.getCode()) ? response : null);
            }
        });
    }

    /**
     * Opens Alipay with the order string; its result map comes back to the handler as message 4.
     */
    public void payByAlipay(String tradeOrderNo, final String payParam) {
        final Activity activity = getView() == null ? null : getView().getActivity();
        if (activity == null) {
            return;
        }
        mHandler.sendEmptyMessage(3);
        ThreadPool.THREADPOOLEXECUTOR.execute(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payParam, true);
            PLog.i(TAG, "payByAlipay " + tradeOrderNo + " result");
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = result;
            mHandler.sendMessage(msg);
        });
    }

    /**
     * Sends the WeChat pay request; WeChat's answer comes back through the pay entry activity.
     */
    public void payByWechat(String tradeOrderNo, String payParam) {
        final Activity activity = getView() == null ? null : getView().getActivity();
        WXPayParams params = null;
        try {
            params = new Gson().fromJson(payParam, WXPayParams.class);
        } catch (Exception e) {
            PLog.e(TAG, "payByWechat params error", e);
        }
        if (activity == null || params == null) {
            return;
        }
        BaseLib.setWechatAppId(params.mAppid);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, params.mAppid);
        wxApi.registerApp(params.mAppid);
        PayReq payReq = new PayReq();
        payReq.appId = params.mAppid;
        payReq.partnerId = params.mPartnerid;
        payReq.prepayId = params.mPrepayid;
        payReq.nonceStr = params.mNoncestr;
        payReq.timeStamp = params.mTimestamp;
        payReq.packageValue = params.mPackage;
        payReq.sign = params.mSign;
        payReq.extData = tradeOrderNo;
        mHandler.sendEmptyMessage(1);
        wxApi.sendReq(payReq);
    }

    private <T> void post(String url, String requestTag, Map<String, String> params, ViewCallback<T> callback) {
        RequestManager2.getInstance().post(url).params(params).tag(requestTag).build().execute(callback);
    }

    /**
     * Hands the answer (null on a network error) to the view while it is still attached, then
     * closes the loading.
     */
    private abstract class ViewCallback<T> extends ResponseCallback<T> {
        abstract void deliver(CashierPayView view, T response);

        @Override
        public void onError(Call call, Exception e, int id) {
            PLog.e(TAG, "request error: " + e.getMessage());
            if (getView() != null) {
                deliver(getView(), null);
            }
        }

        @Override
        public void onResponse(T response, int id) {
            if (getView() != null) {
                deliver(getView(), response);
            }
        }

        @Override
        public void onAfter(int id) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }
    }
}
