/*
 * Refill frequency passed to ICloudApi.checkDonateSpace as its loginPopType.
 */
package com.dorrador.bigbang.ocr.cloud_api.bean;

public enum DonateType {
    /**
     * 每次可续杯
     */
    ALL,

    /**
     * 每日可以续杯
     */
    EVERYDAY,

    /**
     * 只申请一次
     */
    FIRST_TIME
}
