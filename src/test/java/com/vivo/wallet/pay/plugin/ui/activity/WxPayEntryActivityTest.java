package com.vivo.wallet.pay.plugin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vivo.wallet.pay.plugin.service.DirectNativePayServiceImpl;
import com.vivo.wallet.pay.plugin.service.PayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answer to a WeChat payment reaches the pay entry, which hands it to the cashier that waits for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WxPayEntryActivityTest {

    @Test
    public void aCancelledWeChatPaymentReachesTheWaitingCashier() {
        Application app = BehindStartCheck.startModules("base");
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PayService.NetPayResult> results = new ArrayList<>();
        // As the cashier starts the WeChat channel with the gateway's answer.
        int started = new DirectNativePayServiceImpl().queryOrder(cashier, "{\"paymentWayCode\":\"WECHAT_APP\","
                + "\"tradeOrderNo\":\"t1\",\"payParam\":\"{\\\"appid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"p1\\\","
                + "\\\"prepayid\\\":\\\"pp1\\\",\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\","
                + "\\\"package\\\":\\\"Sign=WXPay\\\",\\\"sign\\\":\\\"s\\\"}\"}", new PayService.PayCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onResult(PayService.NetPayResult result) {
                        results.add(result);
                    }
                }, 2);
        assertEquals(0, started);

        // WeChat answers the payment: the user cancelled it.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "cancelled";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WxPayEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent wechat = shadowOf(app).getNextStartedActivity();
        // The mark WeChat puts on the intents it sends.
        wechat.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        WxPayEntryActivity entry = Robolectric.buildActivity(WxPayEntryActivity.class, wechat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(entry.isFinishing());
        assertEquals(1, results.size());
        assertEquals("t1", results.get(0).tradeOrderNo);
        assertEquals("WECHAT_APP", results.get(0).paymentWayCode);
        assertEquals(2, results.get(0).resultCode);
    }
}
