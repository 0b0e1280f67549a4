package com.vivo.wallet.pay.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One user coupon offered by the cashier. mStatus 1 is usable; 2 marks the "use no coupon" entry.
 * mCouponAmount is in fen; mDiscount is a rate such as "0.85" for discount coupons. mIsShowUseIntro
 * is the list row's expanded state, kept on the coupon so a rebound row keeps it.
 */
public class CouponInfo implements Parcelable {
    @SerializedName("userCouponNo")
    public String mUserCouponNo;
    @SerializedName("couponName")
    public String mCouponName;
    @SerializedName("couponIntro")
    public String mCouponIntro;
    @SerializedName("couponType")
    public int mCouponType;
    @SerializedName("couponAmount")
    public int mCouponAmount;
    @SerializedName("discount")
    public String mDiscount;
    @SerializedName("status")
    public int mStatus;
    @SerializedName("appName")
    public String mAppName;
    @SerializedName("bgUrl")
    public String mBgUrl;
    @SerializedName("beginTime")
    public String mBeginTime;
    @SerializedName("endTime")
    public String mEndTime;
    @SerializedName("useIntro")
    public String mUseIntro;
    public boolean mIsShowUseIntro;

    public CouponInfo() {
    }

    protected CouponInfo(Parcel in) {
        mUserCouponNo = in.readString();
        mCouponName = in.readString();
        mCouponIntro = in.readString();
        mCouponType = in.readInt();
        mCouponAmount = in.readInt();
        mDiscount = in.readString();
        mStatus = in.readInt();
        mAppName = in.readString();
        mBgUrl = in.readString();
        mBeginTime = in.readString();
        mEndTime = in.readString();
        mUseIntro = in.readString();
        mIsShowUseIntro = in.readByte() != 0;
    }

    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserCouponNo);
        dest.writeString(mCouponName);
        dest.writeString(mCouponIntro);
        dest.writeInt(mCouponType);
        dest.writeInt(mCouponAmount);
        dest.writeString(mDiscount);
        dest.writeInt(mStatus);
        dest.writeString(mAppName);
        dest.writeString(mBgUrl);
        dest.writeString(mBeginTime);
        dest.writeString(mEndTime);
        dest.writeString(mUseIntro);
        dest.writeByte((byte) (mIsShowUseIntro ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
