/*
 * Wraps a discount query response, extending NetworkResult, whose data holds a list of
 * PaymentChannelDiscount under "paymentChannelActivityVOS". It finds the entry for a given payment
 * code.
 */
package com.vivo.wallet.pay.plugin.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.wallet.pay.plugin.util.common.CollectionUtils;

import java.util.List;

public class PaymentChannelDiscountResult extends NetworkResult {

    @SerializedName("data")
    private Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public boolean isValidData() {
        // Valid means the data is present and its list is not empty by CollectionUtils.isEmpty;
        // the lookup below depends on this check.
        return mData != null
                && !CollectionUtils.isEmpty(mData.getPaymentChannelDiscountList());
    }

    public List<PaymentChannelDiscount> getPaymentChannelDiscountList() {
        return mData != null ? mData.getPaymentChannelDiscountList() : null;
    }

    public PaymentChannelDiscount getPaymentChannelDiscount(String paymentCode) {
        // Returns null for an empty code, invalid data or no match. Otherwise it returns the first
        // non-null entry whose paymentCode equals the code.
        if (TextUtils.isEmpty(paymentCode) || !isValidData()) {
            return null;
        }
        List<PaymentChannelDiscount> list = mData.getPaymentChannelDiscountList();
        for (PaymentChannelDiscount item : list) {
            if (item == null) {
                continue;
            }
            if (paymentCode.equals(item.getPaymentCode())) {
                return item;
            }
        }
        return null;
    }

    public static class Data {
        @SerializedName("paymentChannelActivityVOS")
        private List<PaymentChannelDiscount> mPaymentChannelDiscountList;

        /**
         * The constructor is private, so code outside PaymentChannelDiscountResult cannot build
         * Data with new.
         */
        private Data() {

        }

        public List<PaymentChannelDiscount> getPaymentChannelDiscountList() {
            return mPaymentChannelDiscountList;
        }
    }
}
