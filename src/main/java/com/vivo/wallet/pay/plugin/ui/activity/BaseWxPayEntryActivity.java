/*
 * Handles WeChat payment callbacks in a plain, portrait Activity. The SDK parses each incoming
 * intent, and when it does not handle one, the activity finishes at once. For a pay response, the
 * success flag is true only for ERR_OK, and the raw code is sent to NetPayManager unless
 * AmountFormatter.isFitAbnormalWetChatResult filters it. Every non-null response then finishes
 * without animation.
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
import com.vivo.wallet.pay.plugin.util.AmountFormatter;
import com.vivo.wallet.pay.plugin.util.common.BaseLib;

public class BaseWxPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "BaseWxPayEntryActivity";
	
	private IWXAPI wxApi;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		wxApi = WXAPIFactory.createWXAPI(this, BaseLib.getWechatAppId());
		// False from handleIntent means there is no callback to wait for, so the activity closes.
		boolean handleResult = wxApi.handleIntent(getIntent(), this);
		if (!handleResult) {
			finish();
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		boolean handleResult = wxApi.handleIntent(intent, this);
		if (!handleResult) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp == null) {
			return;
		}
		
		// For example, errCode 0 (ERR_OK) gives true, while a cancel code gives false and its
		// number is sent as the code string.
		boolean bSuccess = false;
		int wxErrCode = resp.errCode;
		if (wxErrCode == BaseResp.ErrCode.ERR_OK) {
			bSuccess = true;
		} else {
			bSuccess = false;
		}

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// When this check returns true, nothing is dispatched, but the activity still finishes
			// below.
			if (!AmountFormatter.isFitAbnormalWetChatResult(bSuccess)) {
			    NetPayManager.getInstance().dispatchPaymentResult(String.valueOf(wxErrCode), resp.errStr, bSuccess);
			}
		}

		// Zero animations make the close invisible to the user.
		overridePendingTransition(0, 0);
		finish();
	}
}
