/*
 * Handles WeChat open SDK callbacks for the sign-only flow. onCreate registers the app id and
 * passes the launching intent to the SDK, and onNewIntent does the same for later intents, which
 * lead to onReq or onResp on this handler. Both callbacks act only while BaseLib returns a
 * sign-only activity. They then send a string result code to NetPayManager and finish.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.wallet.pay.plugin.netpay.NetPayManager;
import com.vivo.wallet.pay.plugin.util.common.BaseLib;
import com.vivo.wallet.pay.plugin.util.common.PLog;

public abstract class BaseWxEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	public static final String TAG2 = "BaseWXEntryActivity";
	private static final int CODE_CANCEL = -2;
	private static final int CODE_ERROR = -1;
	private static final int CODE_SUCCESS = 0;
    protected IWXAPI wxApi;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app id is registered before the first intent is handled.
		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), BaseLib.getWechatAppId(), false);
		wxApi.registerApp(BaseLib.getWechatAppId());
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PLog.e(TAG2, "onNewIntent");
		// setIntent keeps getIntent in step with the intent just handled.
		if (wxApi != null) {
			setIntent(intent);
			wxApi.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		if (req == null) {
			return;
		}

		PLog.i(TAG2, "onReq type:" + req.getType());

		// Every nested check must pass: sign-only activity present, show-message command, request
		// class, non-null message and app-extend media. If any fails, the activity stays open.
		if (BaseLib.getOnlySignActivity() != null) {
			if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
				if (req instanceof ShowMessageFromWX.Req) {
					ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
					WXMediaMessage wxMediaMessage = showReq.message;
					if (wxMediaMessage != null) {
						if (wxMediaMessage.mediaObject instanceof WXAppExtendObject) {
							dispatchPaymentResult2(CODE_SUCCESS, "", true);
							finish();
						}
					}
				}
			}
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp == null) {
			return;
		}

		PLog.i(TAG2, "onResp type:" + resp.getType() + " errorCode: " + resp.errCode + " errStr:" + resp.errStr);

		// 25: wechat sign-only response
		if (BaseLib.getOnlySignActivity() == null || resp.getType() != 25) {
			PLog.d(TAG2, "not wechat only sign");
    } else {
			// Starts as error. Only user cancel changes the code, to -2, and success stays false
			// on every path.
			int resultCode = CODE_ERROR;
			boolean success = false;
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					resultCode = CODE_CANCEL;
					success = false;
					break;
				default:
					break;
			}
			dispatchPaymentResult2(resultCode, resp.errStr, success);
			finish();
      }
  }

	private void dispatchPaymentResult2(int resultCode, String errStr, boolean success) {
		NetPayManager.getInstance().dispatchPaymentResult(String.valueOf(resultCode), errStr, success);
	}
}
