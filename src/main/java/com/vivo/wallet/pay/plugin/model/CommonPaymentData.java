/*
 * Mutable holder of the fields shared by payment reports. initPartialData fills the package,
 * device and version fields from a Context, while the app id, cashier type and call time come from
 * setters. reportPayEvent in VivoPayTask builds one this way for each event before passing it to
 * PayUtils.reportEvent.
 */
package com.vivo.wallet.pay.plugin.model;

import android.content.Context;
import android.os.Build;

import pay.sdk.plugin.core.common.util.PayUtils;

import vivo.util.VLog;

public class CommonPaymentData {

    public String mSdkVersion;                 // SDK版本号

    public String mAppId;

    public String mAppVersion;                 // App版本号（versionCode）

    /**
     * Stays 0 unless setBusinessCallTime is called; initPartialData does not set it.
     */
    public long mBusinessCallTime;                // 业务调用时间

    public String mCashierTypeEnum;            // 收银台类型

    public String mMobileBrand;                // 手机品牌

    public String mModel;                      // 手机型号

    public String mPackageName;

    public String getAppId() {
        return mAppId;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public long getBusinessCallTime() {
        return mBusinessCallTime;
    }

    public String getCashierTypeEnum() {
        return mCashierTypeEnum;
    }

    public String getMobileBrand() {
        return mMobileBrand;
    }

    public String getModel() {
        return mModel;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    /**
     * A null context returns without touching any field. Otherwise it reads the versionCode of the
     * context's own package; any exception during that lookup is logged and the version becomes
     * "-1" instead of propagating. mAppId, mCashierTypeEnum and mBusinessCallTime are left as they
     * were.
     */
    public void initPartialData(Context mContext) {
        if (mContext == null) {
            return;
        }

        mPackageName = mContext.getPackageName();
        mMobileBrand = Build.BRAND;
        mModel = Build.MODEL;
        String appVersion;
        try {
            appVersion = String.valueOf(mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            VLog.e(PayUtils.buildTag("DeviceUtils"), "getAppVersionCode error: " + e.getMessage());
            appVersion = "-1";
        }
        mAppVersion = appVersion;
        // A fixed value, written as a decimal string on every call.
        mSdkVersion = String.valueOf(1040);
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setBusinessCallTime(long businessCallTime) {
        mBusinessCallTime = businessCallTime;
    }

    public void setCashierTypeEnum(String cashierTypeEnum) {
        mCashierTypeEnum = cashierTypeEnum;
    }

    public void setMobileBrand(String mobileBrand) {
        mMobileBrand = mobileBrand;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setSdkVersion(String sdkVersion) {
        mSdkVersion = sdkVersion;
    }
}
