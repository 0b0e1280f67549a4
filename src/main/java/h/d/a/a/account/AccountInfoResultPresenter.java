/*
 * Validates the logged-in account's token against the server on a background thread and reports
 * either the account info or a stat/msg error, as a JSON string, to a JS bridge callback.
 * getAccountInfoForResult stores the dialog flag, activity, validation flag and callback in
 * fields, then starts OldTokenRequest or NewTokenRequest. Both threads send form parameters
 * through HttpConnect and handle the reply the same way: parse the body, sync a changed openid,
 * then route by stat to callBackSuccess, callBackTokenInvalid or callBackStat. Every result
 * reaches the callback through callBackResult, which hops to the main thread.
 */
package h.d.a.a.account;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.utils.VALog;

import h.d.a.a.config.ServerUrls;
import account.http.AccountHelper;
import account.http.AccountInfoCallback;
import account.http.AccountSdk;
import account.http.HttpCallback;
import account.http.HttpConnect;
import h.d.a.a.presenter.AccountPresenterBase;
import account.util.AccountUtils;
import account.util.MainThreadHandler;
import app.jsbridge.JsBridgeCallback;
import app.jsbridge.OpenIdRunnable;
import app.util3.CommonUtils2;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The request threads read these fields only when a response arrives. A later call to
 * getAccountInfoForResult therefore replaces the activity and callback that an earlier in-flight
 * request will report to.
 */
public class AccountInfoResultPresenter extends AccountPresenterBase {
    public Activity activity;
    public AccountInfoCallback callback;
    public boolean showDialog = false;
    public boolean shouldValidateToken = false;

    /**
     * Validates the stored auth token and serves as its own HttpCallback, so onResult handles the
     * reply. It is used when no vivotoken is stored or when the account version check fails.
     */
    public class OldTokenRequest extends Thread implements HttpCallback {
        @Override
        public void run() {
            // Thread.run with no Runnable target does nothing, so this call has no effect before
            // the request is built.
            super.run();
            VALog.d("AccountInfoResultPresenter", "AccountInfoOldTokenRequest run");
            Map<String, String> params = new HashMap<>();
            String url;
            // The full validateToken endpoint, with an optional regionCode, is chosen when the
            // caller asked for validation or when the app's own package has one specific name.
            // Otherwise the SDK endpoint receives only the token.
            if (AccountInfoResultPresenter.this.shouldValidateToken || "com.bbk.cloud".equals(CommonUtils2.getAppContext().getPackageName())) {
                url = ServerUrls.VALIDATE_TOKEN_URL;
                VALog.d("AccountInfoResultPresenter", "AccountInfoOldTokenRequest mShouldValidateToken true");
                // A failure while reading the region code is swallowed, so the request still goes
                // out, just without regionCode.
                try {
                    if (!TextUtils.isEmpty(AccountHelper.getInstance().getRegionCode())) {
                        params.put("regionCode", AccountHelper.getInstance().getRegionCode());
                    }
                } catch (Exception e) {
                }
            } else {
                url = ServerUrls.VALIDATE_SDK_TOKEN_URL;
                VALog.d("AccountInfoResultPresenter", "AccountInfoOldTokenRequest mShouldValidateToken false");
            }
            AccountHelper accountHelper = AccountHelper.getInstance();
            String authtoken = accountHelper.getAuthToken();
            // Falls back to the account info stored under vivoToken and caches it with
            // setAuthToken2 so later auth-token reads find it. The value may still be empty and is
            // then sent as it is.
            if (TextUtils.isEmpty(authtoken)) {
                authtoken = accountHelper.getAccountInfo("vivoToken");
                accountHelper.setAuthToken2(authtoken);
            }
            params.put("access_token", authtoken);
            // connect reports back through this object's onResult.
            new HttpConnect(CommonUtils2.getAppContext()).connect(url, null, params, 4, null, this);
        }

        @Override // account.http.HttpCallback
        public void onResult(HttpConnect httpConnect, Object result, int connStatus, String bodyResult) {
            VALog.d("AccountInfoResultPresenter", AppUtils.concatStringInt("AccountInfoOldTokenRequest respond connStatus:", connStatus));
            // Only connStatus 300 has its body parsed. Status 202 maps to the network-error stat
            // 13, and any other status maps to stat 1 with a fixed message.
            if (connStatus == 300) {
                VALog.d("AccountInfoResultPresenter", "AccountInfoOldTokenRequest respond success");
                try {
                    JSONObject jsonObject = new JSONObject(bodyResult);
                    String openid = jsonObject.optString("openid");
                    String old_openid = AccountHelper.getInstance().getOpenId();
                    // The stored openid is replaced only when the server's value and the stored
                    // value are both non-empty and differ. This check runs before the stat is
                    // read, so even an error response can update it.
                    if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(old_openid) && !old_openid.equals(openid)) {
                        AccountHelper.getInstance().updateAccountInfo("openid", openid);
                        VALog.e("AccountInfoResultPresenter", "openid is changed by server, modify to new openid");
                    }
                    // optInt yields 0 when stat is absent, which falls through to callBackStat(0,
                    // msg). Both 441 and 20002 are treated as an invalid token.
                    int state = jsonObject.optInt("stat");
                    if (state == 200) {
                        AccountInfoResultPresenter.this.callBackSuccess(jsonObject);
                    } else if (state == 441 || state == 20002) {
                        AccountInfoResultPresenter.this.callBackTokenInvalid(bodyResult);
                    } else {
                        AccountInfoResultPresenter.this.callBackStat(state, jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON, or any exception thrown while handling the
                    // reply, is reported as the network-error stat 13.
                    VALog.e("AccountInfoResultPresenter", "", e);
                    AccountInfoResultPresenter.this.callBackFailed();
                }
            } else if (connStatus == 202) {
                AccountInfoResultPresenter.this.callBackFailed();
            } else {
                AccountInfoResultPresenter.this.callBackStat(1, "未知异常");
            }
        }
    }

    /**
     * Posts to the main handler, then also goes through runOnUiThread on the activity held by the
     * JsBridgeCallback. The callback field must be a JsBridgeCallback or the cast throws.
     */
    public final void callBackResult(final String resultString) {
        MainThreadHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The callback is read when the post runs, not when callBackResult was called; if
                // it is null, the result is dropped silently.
                if (AccountInfoResultPresenter.this.callback != null) {
                    VALog.d("AccountInfoResultPresenter", "callBackResult callback");
                    JsBridgeCallback jsCallback = (JsBridgeCallback) AccountInfoResultPresenter.this.callback;
                    jsCallback.outer.activity.runOnUiThread(new OpenIdRunnable(jsCallback, resultString));
                }
            }
        });
    }

    /**
     * Sends a fixed stat 13 with a fixed message, both for a failed connection and for a reply
     * body that cannot be handled.
     */
    public final void callBackFailed() {
        VALog.d("AccountInfoResultPresenter", "callBackFailed failed");
        callBackStat(13, "网络连接错误");
    }

    /**
     * Wraps stat and msg into a two-key JSON object; for example, stat 500 with msg "x" becomes
     * {"stat":500,"msg":"x"}. If building the JSON throws, the error is only logged and the
     * callback is never called.
     */
    public final void callBackStat(int stat, String failed) {
        VALog.d("AccountInfoResultPresenter", AppUtils.concatWithTwoStrings("callBackStat stat:", stat, ",failed: ", failed));
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("stat", stat);
            jsonObj.put("msg", failed);
            callBackResult(jsonObj.toString());
        } catch (Exception e) {
            VALog.e("AccountInfoResultPresenter", "", e);
        }
    }

    /**
     * Saves each non-empty profile field that differs from the stored copy. username takes the
     * last non-empty value of email, phonenum and name, so name wins: email a@b, an empty phonenum
     * and name Li give username Li. If all three are empty, username is empty.
     */
    public final void callBackSuccess(JSONObject result) {
        VALog.d("AccountInfoResultPresenter", "callBackSuccess");
        String openid_sdk = "";
        String email = result.optString("email");
        if (AccountUtils.isNotEmpty(email)) {
            if (!email.equals(AccountHelper.getInstance().getAccountInfo("email"))) {
                AccountHelper.getInstance().updateAccountInfo("email", email);
            }
            openid_sdk = email;
        }
        String phonenum = result.optString("phonenum");
        if (AccountUtils.isNotEmpty(phonenum)) {
            if (!phonenum.equals(AccountHelper.getInstance().getAccountInfo("phonenum"))) {
                AccountHelper.getInstance().updateAccountInfo("phonenum", phonenum);
            }
            openid_sdk = phonenum;
        }
        String name = result.optString("name");
        if (AccountUtils.isNotEmpty(name)) {
            if (!name.equals(AccountHelper.getInstance().getAccountInfo("name"))) {
                AccountHelper.getInstance().updateAccountInfo("name", name);
            }
            openid_sdk = name;
        }
        String sk = result.optString("sk");
        // sk is saved like the other fields but never feeds username.
        if (AccountUtils.isNotEmpty(sk) && !sk.equals(AccountHelper.getInstance().getAccountInfo("sk"))) {
            AccountHelper.getInstance().updateAccountInfo("sk", sk);
        }
        String openid = result.optString("openid");
        // An empty openid in the response, or one equal to the stored value, falls back to the
        // stored openid. A new non-empty value is saved and reported.
        if (!AccountUtils.isNotEmpty(openid) || openid.equals(AccountHelper.getInstance().getAccountInfo("openid"))) {
            openid = AccountHelper.getInstance().getOpenId();
        } else {
            AccountHelper.getInstance().updateAccountInfo("openid", openid);
        }
        Map<String, String> resultMap = AppUtils.mapOfPairs("username", openid_sdk, "openid", openid);
        // The raw response values are reported even when empty, while vivotoken comes from storage
        // rather than from the response.
        resultMap.put("phonenum", phonenum);
        resultMap.put("email", email);
        resultMap.put("sk", sk);
        resultMap.put("vivotoken", AccountHelper.getInstance().getVivoToken());
        callBackResult(AccountUtils.convertToJson(resultMap).toString());
    }

    /**
     * Optionally launches password re-verification, then always forwards the raw response body, so
     * the caller sees the server's stat either way.
     */
    public final void callBackTokenInvalid(String result) {
        VALog.d("AccountInfoResultPresenter", "callbackForVivoTokenInvalid");
        if (this.showDialog) {
            Activity activity2 = this.activity;
            // The verification screen is started only from a live activity; a null or finishing
            // activity skips it without error.
            if (!(activity2 == null || activity2.isFinishing())) {
                // makes sure the SDK instance exists before verifying
                AccountSdk.getInstance(CommonUtils2.getAppContext());
                String packageName = CommonUtils2.getAppContext().getPackageName();
                // Type 1 makes verifyPasswordInfo add the tokeninvalid "from" extra to the intent.
                CommonUtils2.getVerifyPwdAidlManager().verifyPasswordInfo(1, packageName, this.activity, null);
            }
        }
        callBackResult(result);
    }

    /**
     * Sends the stored vivotoken and openid, plus an optional regionCode, to a single endpoint.
     * Its onResult routes the reply the same way OldTokenRequest does.
     */
    public class NewTokenRequest extends Thread implements HttpCallback {
        @Override
        public void run() {
            super.run();
            VALog.d("AccountInfoResultPresenter", "AccountInfoNewTokenRequest run");
            Map<String, String> params = new HashMap<>();
            params.put("vivotoken", AccountHelper.getInstance().getAccountInfo("vivotoken"));
            params.put("openid", AccountHelper.getInstance().getOpenId());
            // As in OldTokenRequest, a failure while reading the region code only drops that
            // parameter.
            try {
                if (!TextUtils.isEmpty(AccountHelper.getInstance().getRegionCode())) {
                    params.put("regionCode", AccountHelper.getInstance().getRegionCode());
                }
            } catch (Exception e) {
            }
            new HttpConnect(CommonUtils2.getAppContext()).connect(ServerUrls.VALIDATE_VIVO_TOKEN_URL, null, params, 4, null, this);
        }

        @Override // account.http.HttpCallback
        public void onResult(HttpConnect httpConnect, Object result, int connStatus, String bodyResult) {
            VALog.d("AccountInfoResultPresenter", AppUtils.concatStringInt("AccountInfoNewTokenRequest respond connStatus:", connStatus));
            // Routing matches OldTokenRequest.onResult: 300 parses the body, 202 gives stat 13,
            // and any other status gives stat 1.
            if (connStatus == 300) {
                VALog.d("AccountInfoResultPresenter", "AccountInfoNewTokenRequest respond success");
                try {
                    JSONObject jsonObject = new JSONObject(bodyResult);
                    String openid = jsonObject.optString("openid");
                    String old_openid = AccountHelper.getInstance().getOpenId();
                    if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(old_openid) && !old_openid.equals(openid)) {
                        AccountHelper.getInstance().updateAccountInfo("openid", openid);
                        VALog.e("AccountInfoResultPresenter", "openid is changed by server, modify to new openid");
                    }
                    int state = jsonObject.optInt("stat");
                    if (state == 200) {
                        AccountInfoResultPresenter.this.callBackSuccess(jsonObject);
                    } else if (state == 441 || state == 20002) {
                        AccountInfoResultPresenter.this.callBackTokenInvalid(bodyResult);
                    } else {
                        AccountInfoResultPresenter.this.callBackStat(state, jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    VALog.e("AccountInfoResultPresenter", "", e);
                    AccountInfoResultPresenter.this.callBackFailed();
                }
            } else if (connStatus == 202) {
                AccountInfoResultPresenter.this.callBackFailed();
            } else {
                AccountInfoResultPresenter.this.callBackStat(1, "未知异常");
            }
        }
    }

    /**
     * Does nothing when no account is logged in, and in that case the callback is never called.
     * The fields are set before the thread starts because the request threads read them when they
     * report back.
     */
    public void getAccountInfoForResult(boolean showDialog, Activity activity, boolean shouldValidateToken, AccountInfoCallback callback) {
        VALog.i("AccountInfoResultPresenter", "getAccountInfoForResult showDialog : " + showDialog + ", shouldValidateToken : " + shouldValidateToken);
        if (AccountHelper.getInstance().isLogin()) {
            VALog.d("AccountInfoResultPresenter", "SysAppOpenTokenPresenter, account is login");
            this.showDialog = showDialog;
            this.activity = activity;
            this.shouldValidateToken = shouldValidateToken;
            this.callback = callback;
            String vivotoken = AccountHelper.getInstance().getAccountInfo("vivotoken");
            boolean useNewVersion = true;
            // NewTokenRequest runs only when a vivotoken is stored and the account version is
            // supported. In every other case, including an empty vivotoken, useNewVersion stays
            // true and OldTokenRequest runs.
            if (AccountUtils.isNotEmpty(vivotoken) && AccountUtils.isAccountVersionSupported()) {
                useNewVersion = false;
            }
            if (useNewVersion) {
                new OldTokenRequest().start();
            } else {
                new NewTokenRequest().start();
            }
        } else {
            VALog.e("AccountInfoResultPresenter", "SysAppOpenTokenPresenter, account not login return");
        }
    }
}
