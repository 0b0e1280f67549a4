/*
 * Describes one payment channel's marketing activity as mapped by Gson: identifiers, the payment
 * code it applies to, corner mark and writing lists, custom text and a list of
 * SecondPaymentChannelDiscount entries. Besides getters and setters, it builds a flat JSON report.
 * getReportJSONObject copies selected fields and joins each string list into one comma-separated
 * value through combineListReport, and getReportString turns that object into text. The report
 * leaves out the merchant id, the marketing request id and the second-level list.
 */
package com.vivo.wallet.pay.plugin.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.wallet.pay.plugin.util.common.CollectionUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class PaymentChannelDiscount implements Serializable {

    /**
     * Log tag used when building the report fails.
     */
    private static final String TAG = "PaymentChannelDiscount";

    @SerializedName("merchantId")
    private String mMerchantId;

    @SerializedName("marketingRequestId")
    private String mMarketingRequestId;

    @SerializedName("payActivityId")
    private String mPayActivityId;

    @SerializedName("payActivityName")
    private String mPayActivityName;

    @SerializedName("discountCode")
    private String mDiscountCode;

    @SerializedName("paymentCode")
    private String mPaymentCode;

    @SerializedName("cornerMarkInfoList")
    private List<String> mCornerMarkInfoList;

    @SerializedName("cornerWritingInfoList")
    private List<String> mCornerWritingInfoList;

    @SerializedName("officialCornerMarks")
    private List<String> mOfficialCornerMarks;

    @SerializedName("customWritingsTitle")
    private String mCustomWritingsTitle;

    @SerializedName("customWritingsContent")
    private String mCustomWritingsContent;

    @SerializedName("secondPaymentChannelActivityVOS")
    private List<SecondPaymentChannelDiscount> mSecondPaymentChannelDiscountList;

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller affect
     * later reports.
     */
    public List<String> getCornerMarkInfoList() {
        return mCornerMarkInfoList;
    }

    public List<String> getCornerWritingInfoList() {
        return mCornerWritingInfoList;
    }

    public String getCustomWritingsContent() {
        return mCustomWritingsContent;
    }

    public String getCustomWritingsTitle() {
        return mCustomWritingsTitle;
    }

    public String getDiscountCode() {
        return mDiscountCode;
    }

    public String getMarketingRequestId() {
        return mMarketingRequestId;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public List<String> getOfficialCornerMarks() {
        return mOfficialCornerMarks;
    }

    public String getPayActivityId() {
        return mPayActivityId;
    }

    public String getPayActivityName() {
        return mPayActivityName;
    }

    public String getPaymentCode() {
        return mPaymentCode;
    }

    public List<SecondPaymentChannelDiscount> getSecondPaymentChannelDiscountList() {
        return mSecondPaymentChannelDiscountList;
    }

    public void setCornerMarkInfoList(List<String> cornerMarkInfoList) {
        mCornerMarkInfoList = cornerMarkInfoList;
    }

    public void setCornerWritingInfoList(List<String> cornerWritingInfoList) {
        mCornerWritingInfoList = cornerWritingInfoList;
    }

    public void setCustomWritingsContent(String customWritingsContent) {
        mCustomWritingsContent = customWritingsContent;
    }

    public void setCustomWritingsTitle(String customWritingsTitle) {
        mCustomWritingsTitle = customWritingsTitle;
    }

    public void setDiscountCode(String discountCode) {
        mDiscountCode = discountCode;
    }

    public void setMarketingRequestId(String marketingRequestId) {
        mMarketingRequestId = marketingRequestId;
    }

    public void setMerchantId(String merchantId) {
        mMerchantId = merchantId;
    }

    public void setOfficialCornerMarks(List<String> officialCornerMarks) {
        mOfficialCornerMarks = officialCornerMarks;
    }

    public void setPayActivityId(String payActivityId) {
        mPayActivityId = payActivityId;
    }

    public void setPayActivityName(String payActivityName) {
        mPayActivityName = payActivityName;
    }

    public void setPaymentCode(String paymentCode) {
        mPaymentCode = paymentCode;
    }

    public void setSecondPaymentChannelDiscountList(List<SecondPaymentChannelDiscount> secondPaymentChannelDiscountList) {
        mSecondPaymentChannelDiscountList = secondPaymentChannelDiscountList;
    }

    /**
     * 将List中的String合并为大string
     *
     * @param list 原始List
     * @return 合并后String
     */
    private String combineListReport(List<String> list) {
        // A null or empty list is reported as an empty string, so its key is not left out.
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }

        StringBuilder combined = new StringBuilder();
        for (String item : list) {
            // Skipped items add no separator, so ["a", "", null, "b"] joins to "a,b" with no
            // doubled commas.
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            // The comma goes before every kept item except the first, so no trailing comma
            // appears.
            if (combined.length() > 0) {
                combined.append(",");
            }
            combined.append(item);
        }
        return combined.toString();
    }

    public JSONObject getReportJSONObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json's put removes the key when the value is null, so unset string fields are
            // absent from the report rather than appearing as null.
            jsonObject.put("payActivityId", mPayActivityId);
            jsonObject.put("payActivityName", mPayActivityName);
            jsonObject.put("paymentCode", mPaymentCode);
            jsonObject.put("discountCode", mDiscountCode);

            // 顶部角标，合并为单value
            jsonObject.put("cornerMarkInfoList", combineListReport(mCornerMarkInfoList));

            // 角标文案，合并为单value
            jsonObject.put("cornerWritingInfoList", combineListReport(mCornerWritingInfoList));

            jsonObject.put("officialCornerMarks", combineListReport(mOfficialCornerMarks));
            jsonObject.put("customWritingsTitle", mCustomWritingsTitle);
            jsonObject.put("customWritingsContent", mCustomWritingsContent);

            return jsonObject;

        } catch (Exception e) {
            // Any failure is logged and null is returned, which getReportString turns into an
            // empty string.
            PLog.e(TAG, "getReportMap error: " + e.getMessage());
        }
        return null;
    }

    public String getReportString() {
        JSONObject jsonObject = getReportJSONObject();
        // Gives "" on failure, so callers always receive a non-null string.
        return jsonObject != null ? jsonObject.toString() : "";
    }

    @Override
    public String toString() {
        // Lists print through their own toString; the second-level list is not included.
        return "PaymentChannelDiscount{" +
                "mMarketingRequestId='" + mMarketingRequestId + '\'' +
                ", mPayActivityId='" + mPayActivityId + '\'' +
                ", mPayActivityName='" + mPayActivityName + '\'' +
                ", mMerchantId='" + mMerchantId + '\'' +
                ", mDiscountCode='" + mDiscountCode + '\'' +
                ", mPaymentCode='" + mPaymentCode + '\'' +
                ", mCornerMarkInfoList=" + mCornerMarkInfoList +
                ", mCornerWritingInfoList=" + mCornerWritingInfoList +
                ", mOfficialCornerMarks=" + mOfficialCornerMarks +
                ", mCustomWritingsTitle='" + mCustomWritingsTitle + '\'' +
                ", mCustomWritingsContent='" + mCustomWritingsContent + '\'' +
                '}';
    }
}
