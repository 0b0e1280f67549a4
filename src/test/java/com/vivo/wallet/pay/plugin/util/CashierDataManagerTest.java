package com.vivo.wallet.pay.plugin.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.vivo.wallet.pay.plugin.model.CouponInfo;
import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashierDataManagerTest {

    @Test
    public void serverCouponLowersTheAmountUntilTheUserChoosesNoCoupon() {
        OpenPlatformResponse prePay = new Gson().fromJson("{\"code\":\"0\",\"tradeAmount\":\"1000\","
                + "\"payWays\":[{\"paymentWayCode\":\"WECHAT_APP\",\"isDefault\":\"1\"}],"
                + "\"selectCoupon\":{\"userCouponNo\":\"C1\",\"couponAmount\":\"300\"}}", OpenPlatformResponse.class);
        CashierDataManager manager = new CashierDataManager();
        manager.setPrePayData(prePay);
        assertEquals(700, manager.getNeedPayAmount());
        assertEquals("WECHAT_APP", manager.getCurrentCashierPayWay().getPayWayCode());

        CouponInfo noCoupon = new CouponInfo();
        noCoupon.mStatus = 2;
        manager.setSelectedCoupon(noCoupon);
        assertEquals(1000, manager.getNeedPayAmount());
        assertEquals("", manager.getCurrentCouponNo());
    }
}
