/*
 * Turns the string map returned by the Alipay SDK into typed fields. The constructor copies
 * resultStatus, memo and tradeOrderNo, and parses the "result" JSON into a Result with Gson. When
 * that parse throws, parseResultError builds a Result whose response message is chosen from
 * resultStatus. The map's key order does not matter, because resultStatus is read before the loop.
 */
package com.vivo.wallet.pay.plugin.netpay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.wallet.pay.plugin.util.common.PLog;

import java.util.Map;
import java.util.Set;

/**
 * <p>Description: 将返回值转为对象</p>
 */
public class AliPayResult {
    private static final String TAG = "AliPayResult";
    private String mResultStatus;
    private Result mResult;
    private String mMemo;
    private String mTradeOrderNo;

    public String getMemo() {
        return mMemo;
    }

    public Result getResult() {
        return mResult;
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    /**
     * A null map leaves every field null. Keys other than the four handled ones are ignored.
     */
    public AliPayResult(Map<String, String> alipayResult) {
        if (alipayResult == null)
            return;
        mResultStatus = alipayResult.get("resultStatus");
        Set<String> keys = alipayResult.keySet();
        for (String key : keys) {
            // This re-reads the same key that was already copied before the loop, so the value
            // does not change.
            if (TextUtils.equals(key, "resultStatus"))
                mResultStatus = alipayResult.get(key);
            else if (TextUtils.equals(key, "result")) {
                // A null result string makes Gson return null without throwing, so no fallback is
                // built and mResult stays null.
                try {
                    // If parsing throws, parseResultError builds a fallback. It uses the
                    // resultStatus read before the loop.
                    mResult = new Gson().fromJson(alipayResult.get(key), Result.class);
                } catch (Exception e) {
                    PLog.e(TAG, "parse result:", e);
                    parseResultError();
                }
            } else if (TextUtils.equals(key, "memo"))
                mMemo = alipayResult.get(key);
            else if (TextUtils.equals(key, "tradeOrderNo")) {
                mTradeOrderNo = alipayResult.get(key);
            }
        }
    }

    /**
     * result 解析失败时，根据 resultStatus 构造结果
     */
    private void parseResultError() {
        PLog.i(TAG, "parseResultError mResultStatus:" + mResultStatus);
        // The fallback is built only when a status is present and no Result exists yet, so it
        // never overwrites a parsed result.
        if (!TextUtils.isEmpty(mResultStatus) && mResult == null) {
            mResult = new Result();
            String memo;
            AliPayResponse response = new AliPayResponse();
            // Each known status code gets its own message. For example, "6001" gives the
            // user-cancelled text. "4000" and any unrecognised status both give the payment-failed
            // text.
            if (TextUtils.equals(mResultStatus, "9000")) {
                memo = "订单支付成功";
            } else if (TextUtils.equals(mResultStatus, "8000")) {
                memo = "订单正在处理中";
            } else if (TextUtils.equals(mResultStatus, "6004")) {
                memo = "支付结果未知";
            } else if (TextUtils.equals(mResultStatus, "6002")) {
                memo = "网络连接错误";
            } else if (TextUtils.equals(mResultStatus, "6001")) {
                memo = "用户取消";
            } else if (TextUtils.equals(mResultStatus, "5000")) {
                memo = "重复请求";
            } else if (TextUtils.equals(mResultStatus, "4000")) {
                memo = "订单支付失败";
            } else {
                memo = "订单支付失败";
            }
            response.setMsg(memo);
            // Only msg is set on the fallback response; code, sub_code and the other fields stay
            // null.
            mResult.setAlipayTradeAppPayResponse(response);
        }
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public void setTradeOrderNo(String mTradeOrderNo) {
        this.mTradeOrderNo = mTradeOrderNo;
    }

    @Override
    public String toString() {
        // mTradeOrderNo is not included in this output.
        return "mResultStatus={" + mResultStatus + "};mMemo={" + mMemo + "};mResult={" + mResult + "}";
    }


}
