/*
 * Receives WeChat's callback after a payment started elsewhere. The activity creates a WeChat API
 * handle and passes its launch intent to it, and the SDK then calls back onReq or onResp on this
 * object. onResp forwards pay results to the shared NetPayManager and closes the screen without
 * animation. An intent the SDK does not handle closes the activity at once.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.wallet.pay.plugin.netpay.NetPayManager;

import pay.sdk.plugin.core.common.util.PayUtils;

import vivo.util.VLog;

public class WxPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The handle is kept in a field because onNewIntent reuses it for later callbacks.
        wxApi = WXAPIFactory.createWXAPI(this, PayUtils.wxAppId);
        boolean handleIntent = wxApi.handleIntent(this.getIntent(), this);

        if (!handleIntent) {
            this.finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK counts as success; cancel and failure codes pass through as false, with the
        // numeric code turned into a string for the dispatcher.
        boolean succ = (baseResp.errCode == BaseResp.ErrCode.ERR_OK);
        // Responses of any other type skip the dispatch but still end the activity below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (succ) {
                long separatedTime = System.currentTimeMillis() - 0L;
                String msg = "isFitAbnormalWetChatResult separatedTime:"
                        + separatedTime + " mLastStartWetChatTime:"
                        + 0L;
                VLog.i(PayUtils.buildTag("VivoPayHelper"), msg);
            }
            NetPayManager.getInstance().dispatchPaymentResult(
                    String.valueOf(baseResp.errCode),
                    baseResp.errStr, succ);
        }
        // Zero resources turn off the exit animation, so this short-lived screen is not seen
        // closing.
        overridePendingTransition(0, 0);
        WxPayEntryActivity.this.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in line with the callback being handled.
        setIntent(intent);
        boolean handleIntent = wxApi.handleIntent(intent, this);
        if (!handleIntent) {
            this.finish();
        }
    }
}
