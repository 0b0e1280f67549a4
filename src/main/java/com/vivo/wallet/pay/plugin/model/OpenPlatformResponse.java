/*
 * Holds an order response that Gson fills from JSON keys: result codes, trade details, a list of
 * PayWay entries and coupon selection state. It is passed between components as a Parcelable. The
 * pay way list feeds several derived views: a lazily built JSON summary of unfolded ways, a lazily
 * filled list of unfolded ways, a fold check and a lookup by payment code. Error reporting prefers
 * the business code and message over the top-level ones. The Parcel constructor and writeToParcel
 * must keep the same field order, and the two cached derived values are not parcelled, so they are
 * rebuilt on first use after unparcelling.
 */
package com.vivo.wallet.pay.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.wallet.pay.plugin.util.common.PLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenPlatformResponse implements Parcelable {
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("bizCode")
    private String mBizCode;
    @SerializedName("bizMsg")
    public String mBizMsg;
    @SerializedName("tradeOrderNo")
    private String mTradeOrderNo;
    @SerializedName("tradeType")
    private String mTradeType;
    @SerializedName("expireSecs")
    private String mExpireSecs;
    @SerializedName("merchantName")
    private String mMerchantName;
    @SerializedName("commodityDes")
    private String mCommodityDes;
    @SerializedName("tradeAmount")
    private String mTradeAmount;
    @SerializedName("payAmount")
    private String mPayAmount;
    @SerializedName("transToken")
    private String mTransToken;
    @SerializedName("payWays")
    private ArrayList<PayWay> mPayWays;
    @SerializedName("merchantNo")
    private String mMerchantNo;
    @SerializedName("selectCouponError")
    private boolean mSelectCouponError;
    @SerializedName("selectCouponErrorMsg")
    private String mSelectCouponErrorMsg;
    @SerializedName("selectCoupon")
    private PayWay.DefaultCoupon mSelectCoupon;
    @SerializedName("fixedUserCouponNo")
    private String mFixUserCouponNo;
    /**
     * Cache filled by getPayMethodAct and never written to the Parcel.
     */
    private String mPayMethodAct;
    /**
     * Cache filled by getUnfoldedPayWays; the same list instance is handed back to every caller.
     */
    private final List<PayWay> mUnFoldedPayWayList = new ArrayList<>();
    /**
     * Flag value compared against PayWay.getIsDefault and against mFixUserCouponNo.
     */
    public static final String DEFAULT_SELECT = "1";

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any added field needs the
     * same position in both methods.
     */
    public OpenPlatformResponse(Parcel in) {
        mCode = in.readString();
        mMsg = in.readString();
        mBizCode = in.readString();
        mBizMsg = in.readString();
        mTradeOrderNo = in.readString();
        mTradeType = in.readString();
        mExpireSecs = in.readString();
        mMerchantName = in.readString();
        mCommodityDes = in.readString();
        mTradeAmount = in.readString();
        mPayAmount = in.readString();
        mTransToken = in.readString();
        // createTypedArrayList pairs with writeTypedList, so each element is rebuilt through
        // PayWay.CREATOR.
        mPayWays = in.createTypedArrayList(PayWay.CREATOR);
        mMerchantNo = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false.
        mSelectCouponError = in.readByte() != 0;
        mSelectCouponErrorMsg = in.readString();
        mSelectCoupon = in.readParcelable(PayWay.DefaultCoupon.class.getClassLoader());
        mFixUserCouponNo = in.readString();
    }

    public static final Creator<OpenPlatformResponse> CREATOR = new Creator<OpenPlatformResponse>() {
        @Override
        public OpenPlatformResponse createFromParcel(Parcel in) {
            return new OpenPlatformResponse(in);
        }

        @Override
        public OpenPlatformResponse[] newArray(int size) {
            return new OpenPlatformResponse[size];
        }
    };

    public OpenPlatformResponse() {
    }

    public String getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getBizCode() {
        return mBizCode;
    }

    public String getBizMsg() {
        return mBizMsg;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public String getTradeType() {
        return mTradeType;
    }

    public String getExpireSecs() {
        return mExpireSecs;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public String getCommodityDes() {
        return mCommodityDes;
    }

    public String getTradeAmount() {
        return mTradeAmount;
    }

    public String getPayAmount() {
        return mPayAmount;
    }

    public String getTransToken() {
        return mTransToken;
    }

    public ArrayList<PayWay> getPayWays() {
        return mPayWays;
    }

    public String getPayMethodAct() {
        // Any non-empty cached value is returned as is, so later changes to the pay way list do
        // not show up here.
        if (mPayMethodAct != null && !TextUtils.isEmpty(mPayMethodAct)) {
            return mPayMethodAct;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject payWayJson;
        List<PayWay> payWayList = getPayWays();
        StringBuilder payCodeBuffer = new StringBuilder();
        if (payWayList != null && payWayList.size() > 0) {
            for (PayWay payWay : payWayList) {
                // Only non-null, unfolded ways are included, each as an object with Payment_Way
                // set to the name and pay_method set to the code; two unfolded ways and one folded
                // way give a two-element array.
                if (payWay != null && !payWay.isFold()) {
                    payWayJson = new JSONObject();
                    payCodeBuffer.delete(0, payCodeBuffer.length());
                    try {
                        payWayJson.put("Payment_Way", payWay.getPayWayName());
                        payWayJson.put("pay_method", payWay.getPayWayCode());
                    } catch (JSONException e) {
                        PLog.e("getPayMethodAct", e.getMessage());
                    }
                    jsonArray.put(payWayJson);
                }
            }
        }
        // Even a null or empty list gives "[]", which is non-empty, so it is cached and the loop
        // runs at most once while the cache holds.
        mPayMethodAct = jsonArray.toString();
        return mPayMethodAct;
    }

    public String getMerchantNo() {
        return mMerchantNo;
    }

    public boolean isSelectCouponError() {
        return mSelectCouponError;
    }

    public String getSelectCouponErrorMsg() {
        return mSelectCouponErrorMsg;
    }

    public PayWay.DefaultCoupon getSelectCoupon() {
        return mSelectCoupon;
    }

    public String getFixUserCouponNo() {
        return mFixUserCouponNo;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setBizCode(String bizCode) {
        mBizCode = bizCode;
    }

    public void setBizMsg(String bizMsg) {
        mBizMsg = bizMsg;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        mTradeOrderNo = tradeOrderNo;
    }

    public void setTradeType(String tradeType) {
        mTradeType = tradeType;
    }

    public void setExpireSecs(String expireSecs) {
        mExpireSecs = expireSecs;
    }

    public void setMerchantName(String merchantName) {
        mMerchantName = merchantName;
    }

    public void setCommodityDes(String commodityDes) {
        mCommodityDes = commodityDes;
    }

    public void setTradeAmount(String tradeAmount) {
        mTradeAmount = tradeAmount;
    }

    public void setPayAmount(String payAmount) {
        mPayAmount = payAmount;
    }

    public void setTransToken(String transToken) {
        mTransToken = transToken;
    }

    public void setPayWays(ArrayList<PayWay> payWays) {
        mPayWays = payWays;
    }

    public void setMerchantNo(String merchantNo) {
        mMerchantNo = merchantNo;
    }

    public void setSelectCouponError(boolean selectCouponError) {
        mSelectCouponError = selectCouponError;
    }

    public void setSelectCouponErrorMsg(String selectCouponErrorMsg) {
        mSelectCouponErrorMsg = selectCouponErrorMsg;
    }

    public void setSelectCoupon(PayWay.DefaultCoupon selectCoupon) {
        mSelectCoupon = selectCoupon;
    }

    public void setFixUserCouponNo(String fixUserCouponNo) {
        mFixUserCouponNo = fixUserCouponNo;
    }

    /**
     * 是否固定优惠券号
     */
    public boolean shouldFixUserCouponNo() {
        // True only when mFixUserCouponNo is exactly "1", a coupon is selected and no selection
        // error is flagged; "1" with a null mSelectCoupon gives false.
        return DEFAULT_SELECT.equals(mFixUserCouponNo) && mSelectCoupon != null && !mSelectCouponError;
    }

    /**
     * 是否展示折叠
     */
    public boolean isPayMethodFolded() {
        // Returns true at the first folded way; a null or empty list counts as nothing folded.
        if (mPayWays != null && mPayWays.size() > 0) {
            for (PayWay payWay : mPayWays) {
                if (payWay.isFold()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取未折叠的支付方式列表
     */
    public List<PayWay> getUnfoldedPayWays() {
        // A non-empty list is served from the cache. When every way is folded the list stays empty
        // and the scan repeats on each call. The returned list is the field itself, so a caller
        // that changes it changes the cache.
        if (mUnFoldedPayWayList.size() > 0) {
            return mUnFoldedPayWayList;
        }
        if (mPayWays != null && mPayWays.size() > 0) {
            for (PayWay payWay : mPayWays) {
                if (!payWay.isFold()) {
                    mUnFoldedPayWayList.add(payWay);
                }
            }
        }
        return mUnFoldedPayWayList;
    }


    /**
     * 上报错误码
     */
    public String reportErrorCode() {
        // Prefers the business code when it is non-empty: bizCode "" with code "500" reports
        // "500".
        return !TextUtils.isEmpty(mBizCode) ? mBizCode : mCode;
    }

    /**
     * 上报错误信息
     */
    public String reportErrorMessage() {
        // Same fallback as reportErrorCode, applied to the messages.
        return !TextUtils.isEmpty(mBizMsg) ? mBizMsg : mMsg;
    }

    public void setDefaultPayWay(List<PayWay> pzList) {
        if (pzList == null || pzList.size() == 0) {
            return;
        }
        //设置默认支付方式
        boolean isFound = false;
        // Null entries are skipped. Trace with isDefault values ["0", "1", "0", null]: the first
        // stays "0", the second is the found default, and the third and fourth are set to "1".
        // Entries before the first default are left unchanged.
        for (PayWay payWay : pzList) {
            if (payWay == null) {
                continue;
            }
            if (!isFound) {
                //判断是否有默认
                isFound = DEFAULT_SELECT.equals(payWay.getIsDefault());
            } else {
                //已找到默认后，其后的支付方式也标记为默认
                payWay.setIsDefault(DEFAULT_SELECT);
            }
        }
        //没有默认，则第一个为默认
        if (!isFound) {
            // Reached when no non-null entry carried "1"; ["0", "0"] becomes ["1", "0"].
            pzList.get(0).setIsDefault(DEFAULT_SELECT);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field.
        dest.writeString(mCode);
        dest.writeString(mMsg);
        dest.writeString(mBizCode);
        dest.writeString(mBizMsg);
        dest.writeString(mTradeOrderNo);
        dest.writeString(mTradeType);
        dest.writeString(mExpireSecs);
        dest.writeString(mMerchantName);
        dest.writeString(mCommodityDes);
        dest.writeString(mTradeAmount);
        dest.writeString(mPayAmount);
        dest.writeString(mTransToken);
        dest.writeTypedList(mPayWays);
        dest.writeString(mMerchantNo);
        dest.writeByte((byte) (mSelectCouponError ? 1 : 0));
        dest.writeString(mSelectCouponErrorMsg);
        // Written with its class name, so readParcelable in the constructor can recreate the
        // DefaultCoupon.
        dest.writeParcelable(mSelectCoupon, flags);
        dest.writeString(mFixUserCouponNo);
    }

    /**
     * Returns the first non-null way whose code equals paymentCode. Returns null when the list is
     * null, the code is null or empty, or nothing matches.
     */
    public PayWay getPayWayWithPaymentCode(String paymentCode) {
        if (mPayWays != null && !TextUtils.isEmpty(paymentCode)) {
            for (PayWay payWay : mPayWays) {
                if (payWay != null && paymentCode.equals(payWay.getPayWayCode())) {
                    return payWay;
                }
            }
        }
        return null;
    }
}
