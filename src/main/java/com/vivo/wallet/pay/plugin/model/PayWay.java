package com.vivo.wallet.pay.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One payment way the cashier offers ("payWays" of the open-platform answer): its code, name, pay
 * type, logo, whether it is the default and whether it sits folded under "more".
 */
public class PayWay implements IPayWay, Parcelable {
    @SerializedName("paymentWayCode")
    private String mPayWayCode;
    @SerializedName("paymentWayName")
    private String mPayWayName;
    @SerializedName("payType")
    private String mPayType;
    @SerializedName("logoUrl")
    private String mLogoURL;
    @SerializedName("isDefault")
    private String mIsDefault;
    @SerializedName("fold")
    private boolean mFold;

    public PayWay() {
    }

    protected PayWay(Parcel in) {
        mPayWayCode = in.readString();
        mPayWayName = in.readString();
        mPayType = in.readString();
        mLogoURL = in.readString();
        mIsDefault = in.readString();
        mFold = in.readByte() != 0;
    }

    public static final Creator<PayWay> CREATOR = new Creator<PayWay>() {
        @Override
        public PayWay createFromParcel(Parcel in) {
            return new PayWay(in);
        }

        @Override
        public PayWay[] newArray(int size) {
            return new PayWay[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPayWayCode);
        dest.writeString(mPayWayName);
        dest.writeString(mPayType);
        dest.writeString(mLogoURL);
        dest.writeString(mIsDefault);
        dest.writeByte((byte) (mFold ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getPayWayCode() {
        return mPayWayCode;
    }

    @Override
    public String getPayWayName() {
        return mPayWayName;
    }

    public String getPayType() {
        return mPayType;
    }

    public String getLogoURL() {
        return mLogoURL;
    }

    public String getIsDefault() {
        return mIsDefault;
    }

    public void setIsDefault(String isDefault) {
        mIsDefault = isDefault;
    }

    public boolean isFold() {
        return mFold;
    }

    /**
     * The coupon the server selected for the order ("selectCoupon"): its user coupon number and amount.
     */
    public static class DefaultCoupon implements IDefaultCoupon, Parcelable {
        @SerializedName("userCouponNo")
        private String mUserCouponNo;
        @SerializedName("couponAmount")
        private String mCouponAmount;

        public DefaultCoupon() {
        }

        protected DefaultCoupon(Parcel in) {
            mUserCouponNo = in.readString();
            mCouponAmount = in.readString();
        }

        public static final Creator<DefaultCoupon> CREATOR = new Creator<DefaultCoupon>() {
            @Override
            public DefaultCoupon createFromParcel(Parcel in) {
                return new DefaultCoupon(in);
            }

            @Override
            public DefaultCoupon[] newArray(int size) {
                return new DefaultCoupon[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mUserCouponNo);
            dest.writeString(mCouponAmount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String getUserCouponNo() {
            return mUserCouponNo;
        }

        public void setUserCouponNo(String userCouponNo) {
            mUserCouponNo = userCouponNo;
        }

        @Override
        public String getCouponAmount() {
            return mCouponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            mCouponAmount = couponAmount;
        }
    }
}
