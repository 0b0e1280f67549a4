/*
 * Holds the payment content state of the cashier screen across configuration changes: the order
 * request, the prepay response, the cashier data manager, the result query service, the last
 * network and query results, and the business data that is reported. Callers set the open request,
 * the prepay data and a pay way, and these values flow into the shared CallTransRequest and
 * PaymentBusinessData. updatePayInfoBeforeSubmit then copies the manager's current choices into
 * the request. The request and the query service exist only after reset has run initData, so most
 * setters do nothing before that.
 */
package com.vivo.wallet.pay.plugin.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.vivo.wallet.pay.plugin.service.PayResultQueryService;
import com.vivo.wallet.pay.plugin.service.PayResultQueryServiceImpl;
import com.vivo.wallet.pay.plugin.util.CashierDataManager;
import com.vivo.wallet.pay.plugin.util.common.RequestParamsUtil;
import com.vivo.wallet.pay.plugin.util.PayReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：收银台content部分ViewModel
 *
 **/
public class CashierPayContentViewModel extends AndroidViewModel {
    private OpenPlatformResponse mPrePayData;
    private CashierDataManager mCashierDataManager;

    private CallTransRequest mCallTransRequest;
    private String mAppId;
    protected String mTradeType;
    private long mClickPayBtnTime;
    protected String mTradeOrderNo;
    private PayResultQueryService mPayResultQueryService;
    private String mNetPayCode;
    private String mNetPayMsg;
    private boolean mIsQueryResultSuccess;
    private PayResponse mQueryPayResult;
    /**
     * Created here so the setters can write to it before reset; only the instance made by initData
     * is filled with partial data from the context.
     */
    private PaymentBusinessData mBusinessData = new PaymentBusinessData();
    /**
     * Mirrored into the CallTransRequest, where it keys the marketing parameters of the cash
     * payment entry.
     */
    private int mLoadMarketingUniqueNo;
    private long mFastClickPayStartTime;
    private String mOutOrderId;

    public CashierPayContentViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Not called by the constructor. reset runs it, creating a fresh request, query service and
     * business data, so values set on the old business data are lost.
     */
    private void initData(Context context) {
        mCallTransRequest = new CallTransRequest();
        mPayResultQueryService = new PayResultQueryServiceImpl();
        mBusinessData = new PaymentBusinessData();
        mBusinessData.initPartialData(context);
    }

    /**
     * Releases and drops the data manager and the query service; reset clears the other fields.
     */
    public void clearData() {
        if (mCashierDataManager != null) {
            mCashierDataManager.release();
            mCashierDataManager = null;
        }

        if (mPayResultQueryService != null) {
            mPayResultQueryService.onDestroy();
            mPayResultQueryService = null;
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public PaymentBusinessData getBusinessData() {
        return mBusinessData;
    }

    public CallTransRequest getCallTransRequest() {
        return mCallTransRequest;
    }

    public CashierDataManager getCashierDataManager() {
        return mCashierDataManager;
    }

    public long getClickPayBtnTime() {
        return mClickPayBtnTime;
    }

    public Map<String, String> getCouponDataRequestMap(String payWayCode) {
        // Starts from a map holding terminal "3". merchantNo falls back to empty when no prepay
        // data is set, while appId may still be null before setOpenRequest.
        Map<String, String> paramMap = TextResultUtils.createSingleEntryMap("terminal", "3");
        paramMap.put("tradeOrderNo", getTradeOrderNo());
        paramMap.put("paymentWayCode", payWayCode);
        paramMap.put("merchantNo", mPrePayData != null ? mPrePayData.getMerchantNo() : "");
        paramMap.put("appId", mAppId);
        return paramMap;
    }

    public long getFastClickPayStartTime() {
        return mFastClickPayStartTime;
    }

    public int getLoadMarketingUniqueNo() {
        return mLoadMarketingUniqueNo;
    }

    public String getNetPayCode() {
        return mNetPayCode;
    }

    public String getNetPayMsg() {
        return mNetPayMsg;
    }

    public String getOutOrderId() {
        return mOutOrderId;
    }

    public PayResultQueryService getPayResultQueryService() {
        return mPayResultQueryService;
    }

    public OpenPlatformResponse getPrePayData() {
        return mPrePayData;
    }

    public PayResponse getQueryPayResult() {
        return mQueryPayResult;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public String getTradeType() {
        return mTradeType;
    }

    public boolean isQuryResultSuccess() {
        return mIsQueryResultSuccess;
    }

    /**
     * Runs when the owner is finished for good, so the manager and the query service are released
     * then as well.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        clearData();
    }

    /**
     * Copies the account identifiers into the request, and into the query service's extra
     * parameters with null or empty values replaced by empty strings. Either target is skipped if
     * it has not been created yet.
     */
    public void refreshAccountInfo(OpenPayRequest openPayRequest) {
        if (openPayRequest == null) {
            return;
        }
        if (mCallTransRequest != null) {
            mCallTransRequest.setOpenId(openPayRequest.getOpenId());
            mCallTransRequest.setUserToken(openPayRequest.getUserToken());
        }

        if (mPayResultQueryService != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("openid", !TextUtils.isEmpty(openPayRequest.getOpenId()) ? openPayRequest.getOpenId() : "");
            param.put("userToken", !TextUtils.isEmpty(openPayRequest.getUserToken()) ? openPayRequest.getUserToken() : "");
            mPayResultQueryService.setExtraParams(param);
        }
    }

    public void refreshSubmitRequestNo() {
        if (mCallTransRequest == null) {
            return;
        }

        // A number is generated only when none is set, so repeated submits of one request share
        // the same number until reset creates a new request.
        if (TextUtils.isEmpty(mCallTransRequest.getRequestNo())) {
            mCallTransRequest.setRequestNo(RequestParamsUtil.generateRequestNo());
        }
    }

    /**
     * clearData must release the old manager and service before initData replaces them. The app
     * id, the out order id and both click times are not cleared here.
     */
    public void reset(Context context) {
        clearData();
        mNetPayCode = null;
        mNetPayMsg = null;
        mIsQueryResultSuccess = false;
        mQueryPayResult = null;
        mTradeOrderNo = null;
        mTradeType = null;
        mPrePayData = null;
        mCallTransRequest = null;
        mLoadMarketingUniqueNo = 0;
        initData(context);
    }

    public void setCallTransRequest(CallTransRequest callTransRequest) {
        mCallTransRequest = callTransRequest;
    }

    public void setCashierDataManager(CashierDataManager cashierDataManager) {
        // The previous manager is released before the new one takes its place, so only the
        // currently held manager stays live.
        if (mCashierDataManager != null) {
            mCashierDataManager.release();
        }
        mCashierDataManager = cashierDataManager;
    }

    public void setClickPayBtnTime(long clickPayBtnTime) {
        mClickPayBtnTime = clickPayBtnTime;
    }

    public void setFastClickPayStartTime(long fastClickPayStartTime) {
        mFastClickPayStartTime = fastClickPayStartTime;
    }

    public void setLoadMarketingUniqueNo(int loadMarketingUniqueNo) {
        mLoadMarketingUniqueNo = loadMarketingUniqueNo;
        if (mCallTransRequest != null) {
            mCallTransRequest.setLoadMarketingUniqueNo(loadMarketingUniqueNo);
        }
    }

    public void setNetPayResult(String netPayCode, String netPayMsg) {
        mNetPayCode = netPayCode;
        mNetPayMsg = netPayMsg;
    }

    public void setOpenRequest(OpenPayRequest openPayRequest, long businessCallTime) {
        if (openPayRequest == null) {
            return;
        }

        mAppId = openPayRequest.getAppId();
        mTradeType = openPayRequest.getTradeType();
        mOutOrderId = openPayRequest.getOutOrderId();

        refreshAccountInfo(openPayRequest);

        mBusinessData.setAppId(mAppId);
        // The cashier type is always "0" for orders opened through this method.
        mBusinessData.setCashierTypeEnum("0");
        mBusinessData.setOutOrderId(mOutOrderId);
        mBusinessData.setBusinessCallTime(businessCallTime);
    }

    public void setPayWay(PayWay payWay) {
        // Ignored for a null pay way and until reset has created the request; the pay way code is
        // also recorded in the business data.
        if (mCallTransRequest == null || payWay == null) {
            return;
        }
        mCallTransRequest.setPayWay(payWay);
        mBusinessData.setPayWay(payWay.getPayWayCode());
    }

    public void setPrePayData(OpenPlatformResponse openPlatformResponse) {
        mPrePayData = openPlatformResponse;
        // A non-null response supplies the trade order number, the trade type, and the request's
        // order number and total amount. The manager receives the response even when it is null.
        if (mPrePayData != null) {
            mTradeOrderNo = mPrePayData.getTradeOrderNo();
            mTradeType = mPrePayData.getTradeType();

            if (mCallTransRequest != null) {
                mCallTransRequest.setTradeOrderNo(openPlatformResponse.getTradeOrderNo());
                mCallTransRequest.setTotalAmount(openPlatformResponse.getTradeAmount());
            }

            mBusinessData.setCashierOrderNo(mTradeOrderNo);
        }
        if (mCashierDataManager != null) {
            mCashierDataManager.setPrePayData(mPrePayData);
        }
    }


    public void setQueryPayResult(boolean success, PayResponse payResponse) {
        mIsQueryResultSuccess = success;
        mQueryPayResult = payResponse;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        mTradeOrderNo = tradeOrderNo;
    }

    public void setTradeType(String tradeType) {
        mTradeType = tradeType;
    }

    public void updatePayInfoBeforeSubmit() {
        if (mCallTransRequest == null) {
            return;
        }

        // Copies the manager's current coupon, coin and amount choices into the request, then
        // stamps the submit time and reports the business data. A data manager must be set before
        // this call.
        mCallTransRequest.setPayCouponAmount(String.valueOf(mCashierDataManager.getCurrentCouponAmount()));
        mCallTransRequest.setPayCouponNo(mCashierDataManager.getCurrentCouponNo());
        mCallTransRequest.setVcoinAmount(mCashierDataManager.getCurrentSelectedVCoinAmount());
        mCallTransRequest.setPayAmount(String.valueOf(mCashierDataManager.getNeedPayAmount()));
        mBusinessData.setPaySubmitRequestTime(System.currentTimeMillis());
        PayReporter.report(mBusinessData);
    }
}
