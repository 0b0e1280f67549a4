package com.vivo.wallet.pay.plugin.netpay;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import android.app.Application;
import org.robolectric.annotation.Config;

// Runs the main looper, where App's start check would end the process (StartTest): begins behind it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetPayManagerTest {

    @Test
    public void channelResultReachesOnlyALiveCashier() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<String> results = new ArrayList<>();
        NetPayManager.getInstance().addLifePayResultCallBack(controller.get(), "WECHAT_APP",
                (code, message, success) -> results.add(code + ":" + success));

        NetPayManager.getInstance().dispatchLifePayResult("WECHAT_APP", "order-1", "ok", true);
        controller.pause().stop().destroy();
        NetPayManager.getInstance().dispatchLifePayResult("WECHAT_APP", "order-2", "ok", true);

        assertEquals(List.of("order-1:true"), results);
    }
}
