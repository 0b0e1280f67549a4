/*
 * Payment response model whose fields Gson fills from the JSON keys named in each SerializedName,
 * including a nested list of PaymentWay entries; the model can also be passed through a Parcel.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, and the
 * PaymentWay list travels as a typed list through PaymentWay.CREATOR. compatibleOnlySign lets
 * callers that only read getPayParams still find a channel URL when the response carries no pay
 * parameters.
 */
package com.vivo.wallet.pay.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrontPayResponse extends NetworkResult implements Parcelable {
    private static final String TAG = "FrontPayResponse";

    @SerializedName("bizCode")
    private String mBizCode;

    @SerializedName("bizMsg")
    private String mBizMsg;

    @SerializedName("tradeOrderNo")
    private String mTradeOrderNo;

    @SerializedName("merchantOrderNo")
    private String mMerchantOrderNo;

    @SerializedName("tradeAmount")
    private String mTradeAmount;

    @SerializedName("payAmount")
    private String mPayAmount;

    @SerializedName("agreementNo")
    private String mAgreementNo;

    /**
     * May be replaced by mChannelUrl through compatibleOnlySign when it is null or empty.
     */
    @SerializedName("payParam")
    private String mPayParams;

    /**
     * Filled from the paymentWayInfo JSON array, one PaymentWay per element.
     */
    @SerializedName("paymentWayInfo")
    private List<PaymentWay> mPaymentWayInfoList;

    @SerializedName("commodityDesc")
    private String mCommodityDesc;

    @SerializedName("appId")
    private String mAppId;

    @SerializedName("showResultPage")
    private int mShowResultPage;

    @SerializedName("channelUrl")
    private String mChannelUrl;

    @SerializedName("agreementDesc")
    private String mAgreementDesc;

    @SerializedName("paymentWayCode")
    private String mPaymentWayCode;

    @SerializedName("tradeType")
    private String mTradeType;

    /**
     * "2" when the agreement is signed before paying. Not written to the parcel.
     */
    @SerializedName("signModel")
    private String mSignModel;

    /**
     * The read order must match writeToParcel field for field, because a Parcel carries no names;
     * inserting, removing or reordering one read shifts every later value into the wrong field.
     * mSignModel is not read here, so it is null on any copy rebuilt from a Parcel.
     */
    public FrontPayResponse(Parcel in) {
        mBizCode = in.readString();
        mBizMsg = in.readString();
        mTradeOrderNo = in.readString();
        mMerchantOrderNo = in.readString();
        mTradeAmount = in.readString();
        mPayAmount = in.readString();
        mAgreementNo = in.readString();
        mPayParams = in.readString();
        // Rebuilds the list through PaymentWay.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        mPaymentWayInfoList = in.createTypedArrayList(PaymentWay.CREATOR);
        mCommodityDesc = in.readString();
        mAppId = in.readString();
        mShowResultPage = in.readInt();
        mChannelUrl = in.readString();
        mAgreementDesc = in.readString();
        mPaymentWayCode = in.readString();
        mTradeType = in.readString();
    }

    /**
     * Used to rebuild instances from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<FrontPayResponse> CREATOR = new Creator<FrontPayResponse>() {
        @Override
        public FrontPayResponse createFromParcel(Parcel in) {
            return new FrontPayResponse(in);
        }

        @Override
        public FrontPayResponse[] newArray(int size) {
            return new FrontPayResponse[size];
        }
    };

    /**
     * Copies mChannelUrl into mPayParams only when mPayParams is null or empty and mChannelUrl is
     * not; otherwise nothing changes. Example: with payParam absent and channelUrl "abc",
     * getPayParams then returns "abc" and getChannelUrl is unchanged. A non-empty payParam is
     * never overwritten, and calling this twice has the same effect as calling it once.
     */
    public void compatibleOnlySign() {
        if (TextUtils.isEmpty(mPayParams) && !TextUtils.isEmpty(mChannelUrl)) {
            mPayParams = mChannelUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgreementDesc() {
        return mAgreementDesc;
    }

    public String getAgreementNo() {
        return mAgreementNo;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getBizCode() {
        return mBizCode;
    }

    public String getBizMsg() {
        return mBizMsg;
    }

    public String getChannelUrl() {
        return mChannelUrl;
    }

    public String getCommodityDesc() {
        return mCommodityDesc;
    }

    public String getMerchantOrderNo() {
        return mMerchantOrderNo;
    }

    public String getPayAmount() {
        return mPayAmount;
    }

    public String getPayParams() {
        return mPayParams;
    }

    public String getPaymentWayCode() {
        return mPaymentWayCode;
    }

    public List<PaymentWay> getPaymentWayInfoList() {
        return mPaymentWayInfoList;
    }

    public int getShowResultPage() {
        return mShowResultPage;
    }

    public String getTradeAmount() {
        return mTradeAmount;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public String getTradeType() {
        return mTradeType;
    }

    public void setAgreementDesc(String agreementDesc) {
        mAgreementDesc = agreementDesc;
    }

    public void setAgreementNo(String agreementNo) {
        mAgreementNo = agreementNo;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setBizCode(String bizCode) {
        mBizCode = bizCode;
    }

    public void setBizMsg(String bizMsg) {
        mBizMsg = bizMsg;
    }

    public void setChannelUrl(String channelUrl) {
        mChannelUrl = channelUrl;
    }

    public void setCommodityDesc(String commodityDesc) {
        mCommodityDesc = commodityDesc;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        mMerchantOrderNo = merchantOrderNo;
    }

    public void setPayAmount(String payAmount) {
        mPayAmount = payAmount;
    }

    public void setPayParams(String payParams) {
        mPayParams = payParams;
    }

    public void setPaymentWayCode(String paymentWayCode) {
        mPaymentWayCode = paymentWayCode;
    }

    public void setPaymentWayInfoList(List<PaymentWay> paymentWayInfoList) {
        mPaymentWayInfoList = paymentWayInfoList;
    }

    public void setShowResultPage(int showResultPage) {
        mShowResultPage = showResultPage;
    }

    public void setTradeAmount(String tradeAmount) {
        mTradeAmount = tradeAmount;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        mTradeOrderNo = tradeOrderNo;
    }

    public void setTradeType(String tradeType) {
        mTradeType = tradeType;
    }

    /**
     * This write order is what the Parcel constructor reads back, so change both together. The int
     * mShowResultPage sits between string fields and must be written with writeInt at exactly this
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBizCode);
        dest.writeString(mBizMsg);
        dest.writeString(mTradeOrderNo);
        dest.writeString(mMerchantOrderNo);
        dest.writeString(mTradeAmount);
        dest.writeString(mPayAmount);
        dest.writeString(mAgreementNo);
        dest.writeString(mPayParams);
        dest.writeTypedList(mPaymentWayInfoList);
        dest.writeString(mCommodityDesc);
        dest.writeString(mAppId);
        dest.writeInt(mShowResultPage);
        dest.writeString(mChannelUrl);
        dest.writeString(mAgreementDesc);
        dest.writeString(mPaymentWayCode);
        dest.writeString(mTradeType);
    }

    /**
     * One entry of the paymentWayInfo array: an amount, a way code and a user coupon number, all
     * kept as strings as received and parcelled in declaration order.
     */
    public static class PaymentWay implements Parcelable {

        @SerializedName("payAmount")
        private String mPayAmount;

        @SerializedName("paymentWayCode")
        private String mPaymentWayCode;

        @SerializedName("userCouponNo")
        private String mUserCouponNo;

        /**
         * Reads the three strings in the order writeToParcel writes them.
         */
        public PaymentWay(Parcel in) {
            mPayAmount = in.readString();
            mPaymentWayCode = in.readString();
            mUserCouponNo = in.readString();
        }

        public static final Creator<PaymentWay> CREATOR = new Creator<PaymentWay>() {
            @Override
            public PaymentWay createFromParcel(Parcel in) {
                return new PaymentWay(in);
            }

            @Override
            public PaymentWay[] newArray(int size) {
                return new PaymentWay[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getPayAmount() {
            return mPayAmount;
        }

        public String getPaymentWayCode() {
            return mPaymentWayCode;
        }

        public String getUserCouponNo() {
            return mUserCouponNo;
        }

        public void setPayAmount(String payAmount) {
            mPayAmount = payAmount;
        }

        public void setPaymentWayCode(String paymentWayCode) {
            mPaymentWayCode = paymentWayCode;
        }

        public void setUserCouponNo(String userCouponNo) {
            mUserCouponNo = userCouponNo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mPayAmount);
            dest.writeString(mPaymentWayCode);
            dest.writeString(mUserCouponNo);
        }
    }

    /**
     * Comes only from the JSON signModel key; there is no setter, and copies rebuilt from a Parcel
     * return null.
     */
    public String getSignModel() {
        return mSignModel;
    }
}
