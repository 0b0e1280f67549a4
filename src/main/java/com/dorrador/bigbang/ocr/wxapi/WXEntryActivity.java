/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the intent to the IWXAPI, which
 * calls back onReq or onResp on this activity. onResp drops a response whose transaction repeats
 * the last one. Share results (type 2) unlock the oral feature while the
 * "is_oral_correction_share" flag is set. Auth results (type 1) go to the login or person module,
 * chosen by the stored "wx_type". Each callback closes the activity.
 */
package com.dorrador.bigbang.ocr.wxapi;

import app.settings.MultiTargetHandler;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.vivo.wallet.pay.plugin.ui.activity.BaseWxEntryActivity;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdHelper;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.HashMap;

import app.log2.Logger;

public class WXEntryActivity extends BaseWxEntryActivity implements IWXAPIEventHandler {
    private IWXAPI wxapi;
    /**
     * Transaction of the last handled response, kept per activity instance.
     */
    private String lastTransaction = null;

    /**
     * A response counts as a duplicate only when its transaction equals the last one seen: "a"
     * then "a" gives false then true, and "b" next gives false. A null transaction never counts as
     * one, because a stored null always takes the first branch.
     */
    private Boolean isDuplicateResponse(BaseResp baseResp) {
        if (this.lastTransaction == null || !this.lastTransaction.equals(baseResp.transaction)) {
            this.lastTransaction = baseResp.transaction;
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wxentry);
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.wxapi = createWXAPI;
        createWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        try {
            // Exceptions from handling the launching intent are printed and swallowed, and the
            // activity stays open, since only the callbacks call finish.
            this.wxapi.handleIntent(getIntent(), this);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent before the SDK dispatches it.
        setIntent(intent);
        this.wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity just closes.
        baseReq.getType();
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String.valueOf(baseResp.transaction);
        String separator = Logger.lineSeparator;
        if (!isDuplicateResponse(baseResp)) {
            // A stored wx_type of 0, also the default when unset, sends auth results to the login
            // module; any other value sends them to the person module.
            int decodeInt = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("wx_type", 0);
            if (baseResp.getType() == 2) {
                boolean decodeBool = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_oral_correction_share", false);
                // Share results are acted on only while "is_oral_correction_share" is set;
                // otherwise nothing happens besides finish.
                if (decodeBool) {
                    int i = baseResp.errCode;
                    if (i == 0) {
                        MultiTargetHandler.sInstance.putBoolean("is_unlock_oral", true);
                        ToastUtils.showToast(getString(R.string.unlock_success));
                        DeviceIdHelper.refreshUnlockState(this);
                        VCodeTracker tracker = VCodeTracker.INSTANCE;
                        HashMap hashMap = new HashMap();
                        hashMap.put("is_unlock", "1");
                        tracker.sendEvent("A553|6|1|7", hashMap);
                    } else {
                        ToastUtils.showToast(getString(R.string.share_fail));
                    }
                }
            } else if (baseResp.getType() == 1) {
                int errCode = baseResp.errCode;
                // Codes -4 (denied) and -2 (canceled) report a cancel with the code as text, such
                // as "-2"; 0 passes the response on for the auth; any other code is dropped.
                if (errCode != -4 && errCode != -2) {
                    if (errCode == 0) {
                        if (decodeInt == 0) {
                            ServiceManager.get(ILoginModuleApi.class).dealWithWxAuth(baseResp);
                        } else {
                            ServiceManager.get(IPersonModuleApi.class).dealWithWxAuth(baseResp);
                        }
                    }
                } else if (decodeInt == 0) {
                    ServiceManager.get(ILoginModuleApi.class).cancelOrDeniedAuth("" + baseResp.errCode);
                } else {
                    ServiceManager.get(IPersonModuleApi.class).cancelOrDeniedAuth("" + baseResp.errCode);
                }
            }
            // Duplicate and handled responses alike close the activity.
            finish();
            return;
        }
        finish();
    }
}
