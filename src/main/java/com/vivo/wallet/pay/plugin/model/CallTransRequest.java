/*
 * Collects the state of one transfer payment submission: order and request numbers, total and cash
 * amounts, the selected pay way, the chosen coupon, the coin amount and the user's account
 * identifiers. Callers fill it through the setters, and getPayAmountParams then turns it into the
 * submit parameter map, rebuilding the paymentInfos JSON array on every call. That array is cached
 * in mPaymentInfos and parsed back by getCombinedPayWays, so the combined pay way list stays empty
 * until the parameters have been built at least once.
 */
package com.vivo.wallet.pay.plugin.model;

import android.text.TextUtils;

import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;
import com.vivo.wallet.pay.plugin.util.MarketingLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明：转账请求参数包装，含提交数据和结果信息
 *
 **/
public class CallTransRequest {
    private static final String TAG = "CallTransRequest";
    /**
     * Marks that the user chose not to use a coupon; getPaymentInfos adds no coupon entry for it,
     * and setPayCoupon writes the same value for status 2.
     */
    private static final String NO_SELECT_COUPON = "noselectcoupon";

    private String mRequestNo;
    private String mTotalAmount;
    private String mTradeOrderNo;
    private String mPayCouponNo;
    private String mPayCouponAmount;
    private String mPayAmount;
    private String mOpenId;
    private String mUserToken;
    private String mPaymentInfos;

    private PayWay.DefaultCoupon mDefaultCoupon;

    /**
     * Passed to MarketingLoader when building the marketing parameters of the cash entry.
     */
    private int mLoadMarketingUniqueNo;
    private PayWay mPayWay;
    private int mVcoinAmount;

    private String getCashierTypePaymentCode() {
        if (mPayWay == null) {
            return "";
        }
        return mPayWay.getPayWayCode();
    }

    /**
     * 组装各支付方式的支付明细，以JSON数组字符串返回
     */
    private String getPaymentInfos() {
        // Up to three entries are added, in the order cash, coin, coupon. For example, a total of
        // "1000", a pay amount of "0", 200 coin and a selected coupon give a coin entry of 200 and
        // a coupon entry of "800" (1000 - 200). Without a pay way the result is empty and the
        // cache keeps its previous value.
        if (mPayWay == null) {
            return "";
        }

        JSONArray jsonArray = new JSONArray();

        JSONObject objTrans;

        try {

            int transAmount = PayUtil.parseIntWithZeroDefault(TAG, mPayAmount);
            // A cash entry is added only when the parsed pay amount is above zero; marketing
            // parameters are attached only if the loader returns a non-empty string.
            if (transAmount > 0) {
                objTrans = new JSONObject();

                objTrans.put("payType", mPayWay.getPayType());
                objTrans.put("paymentWayCode", getCashierTypePaymentCode());
                objTrans.put("payAmount", mPayAmount);
                String marketingParams = MarketingLoader.getInstance().buildPayWayConfirmParam(mLoadMarketingUniqueNo, getCashierTypePaymentCode());
                if (!TextUtils.isEmpty(marketingParams)) {
                    objTrans.put("marketingParams", marketingParams);
                }
                jsonArray.put(objTrans);
            }

            int vcoinAmount = mVcoinAmount;
            if (vcoinAmount > 0) {//vivo币
                objTrans = new JSONObject();
                objTrans.put("payType", "5");
                objTrans.put("paymentWayCode", "VCOIN");
                // The coin amount is stored as a number, while the other entries carry their
                // amounts as strings.
                objTrans.put("payAmount", vcoinAmount);

                jsonArray.put(objTrans);
            }

            //券抵扣金额
            if (!TextUtils.isEmpty(mPayCouponNo) && !NO_SELECT_COUPON.equals(mPayCouponNo) && !TextUtils.isEmpty(mPayCouponAmount)) {
                objTrans = new JSONObject();
                objTrans.put("payType", "4");
                objTrans.put("paymentWayCode", "COUPON");

                // With a positive pay amount the coupon entry uses mPayCouponAmount; otherwise it
                // covers the total minus the coin amount.
                int couponAmount = PayUtil.parseIntWithZeroDefault(TAG, mPayAmount);
                objTrans.put("payAmount", couponAmount > 0 ? mPayCouponAmount : String.valueOf(PayUtil.parseIntWithZeroDefault(TAG, mTotalAmount) - vcoinAmount));

                //组合支付时，券支付需要传组合支付方式code与券号
                String comboPaymentWayCode = getCashierTypePaymentCode();
                // restInfo is attached only when a pay way code exists, tying the coupon number to
                // that combined pay way.
                if (!TextUtils.isEmpty(comboPaymentWayCode)) {
                    JSONObject restInfoObj = new JSONObject();
                    restInfoObj.put("comboPaymentWayCode", comboPaymentWayCode);
                    restInfoObj.put("userCouponNo", mPayCouponNo);
                    objTrans.put("restInfo", restInfoObj);
                }

                jsonArray.put(objTrans);
            }

            mPaymentInfos = jsonArray.toString();
            return mPaymentInfos;
        } catch (Exception e) {
            mPaymentInfos = "";
        }
        return "";
    }

    public PayWay getCashierPayType() {
        return mPayWay;
    }

    /**
     * Returns each entry's paymentWayCode in array order from the last built paymentInfos. A parse
     * failure is logged, and the codes read before it are kept.
     */
    public List<String> getCombinedPayWays() {
        List<String> paywayList = new ArrayList<>();
        if (TextUtils.isEmpty(mPaymentInfos)) {
            return paywayList;
        }
        try {
            JSONArray paymentArray = new JSONArray(mPaymentInfos);
            for (int index = 0; index < paymentArray.length(); index++) {
                JSONObject ob = (JSONObject) paymentArray.get(index);
                String payMethod = ob.optString("paymentWayCode");
                paywayList.add(payMethod);
            }
        } catch (Exception e) {
            PLog.e(TAG, e.getMessage());
        }

        return paywayList;
    }

    public PayWay.DefaultCoupon getDefaultCoupon() {
        return mDefaultCoupon;
    }

    public int getLoadMarketingUniqueNo() {
        return mLoadMarketingUniqueNo;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getPayAmount() {
        return mPayAmount;
    }

    public Map<String, String> getPayAmountParams() {
        if (mPayWay == null) {
            // Returns null, not an empty map, when no pay way has been set.
            return null;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("requestNo", mRequestNo);
        paramMap.put("tradeOrderNo", mTradeOrderNo);
        paramMap.put("totalAmount", mTotalAmount);
        // totalPayAmount repeats the total and couponAmount is always "0"; the coupon deduction is
        // carried inside paymentInfos.
        paramMap.put("totalPayAmount", mTotalAmount);
        paramMap.put("couponAmount", "0");
        // Building the parameters here also refreshes mPaymentInfos as a side effect.
        paramMap.put("paymentInfos", getPaymentInfos());

        paramMap.put("openid", !TextUtils.isEmpty(mOpenId) ? mOpenId : "");
        paramMap.put("userToken", !TextUtils.isEmpty(mUserToken) ? mUserToken : "");
        return paramMap;
    }

    public String getPayCouponAmount() {
        return mPayCouponAmount;
    }

    public String getPayCouponNo() {
        return mPayCouponNo;
    }

    public String getRequestNo() {
        return mRequestNo;
    }

    public String getSelectToPayWayCode() {
        return (mPayWay != null ? mPayWay.getPayWayCode() : "");
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public int getVcoinAmount() {
        return mVcoinAmount;
    }

    public void initPayCoupon(String couponNo, String couponAmount) {
        mPayCouponNo = couponNo;
        mPayCouponAmount = couponAmount;

        // The default coupon is recorded only once, from the first call that has a non-empty
        // number and amount; later calls change the current coupon but not the default.
        if (mDefaultCoupon == null && !TextUtils.isEmpty(mPayCouponNo) && !TextUtils.isEmpty(mPayCouponAmount)) {
            mDefaultCoupon = new PayWay.DefaultCoupon();
            mDefaultCoupon.setUserCouponNo(mPayCouponNo);
            mDefaultCoupon.setCouponAmount(mPayCouponAmount);
        }

    }

    public void setLoadMarketingUniqueNo(int loadMarketingUniqueNo) {
        mLoadMarketingUniqueNo = loadMarketingUniqueNo;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setPayAmount(String payAmount) {
        mPayAmount = payAmount;
    }

    public void setPayCoupon(CouponInfo couponInfo) {
        // A null couponInfo clears both coupon fields.
        if (couponInfo == null) {
            mPayCouponNo = "";
            mPayCouponAmount = "";
            return;
        }

        // The amount is taken for every status. Status 1 selects the user's coupon, 2 marks no
        // coupon chosen, and any other status clears the number, which keeps the coupon out of
        // paymentInfos.
        mPayCouponAmount = String.valueOf(couponInfo.mCouponAmount);
        switch (couponInfo.mStatus) {
            case 1:
                mPayCouponNo = couponInfo.mUserCouponNo;
                break;

            case 2:
                mPayCouponNo = "noselectcoupon";
                break;

            default:
                mPayCouponNo = "";
                break;
        }
    }

    public void setPayCouponAmount(String payCouponAmount) {
        mPayCouponAmount = payCouponAmount;
    }

    public void setPayCouponNo(String payCouponNo) {
        mPayCouponNo = payCouponNo;
    }

    public void setPayWay(PayWay payWwy) {
        mPayWay = payWwy;
    }

    public void setRequestNo(String requestNo) {
        mRequestNo = requestNo;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        mTradeOrderNo = tradeOrderNo;
    }

    public void setUserToken(String userToken) {
        mUserToken = userToken;
    }

    public void setVcoinAmount(int vcoinAmount) {
        mVcoinAmount = vcoinAmount;
    }
}
