/*
 * Static helpers for a payment plugin. They map the Bundle returned by an agreement-signing page
 * to a result code and a message, and check whether the WeChat or Alipay app is installed for a
 * given pay channel. They also convert fen amounts to yuan strings, validate a prepay request, and
 * attach a lifecycle observer to the activity used for a sign-only WeChat flow. The two static
 * timestamps are shared state: recordWetChatStartTime moves the last start into the previous slot,
 * and isFitAbnormalWetChatResult reads both, so it can only return true after at least two
 * recorded starts.
 */
package com.vivo.wallet.pay.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.IPayRequest;
import com.vivo.wallet.pay.plugin.model.PrePayRequest;
import com.vivo.wallet.pay.plugin.netpay.AliSignResponse;
import com.vivo.wallet.pay.plugin.service.SignActivityLifecycleObserver;
import com.vivo.wallet.pay.plugin.util.common.AppUtils;
import com.vivo.wallet.pay.plugin.util.common.BaseLib;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;

import java.math.BigDecimal;
import java.util.Set;

import org.json.JSONObject;

/**
 * 支付通用工具类, 参数都通过入参传递
 */
public class AmountFormatter {
    private static final String TAG = "VivoPayHelper";

    /**
     * Previous start time in ms; stays 0 until recordWetChatStartTime has run at least twice.
     */
    private static long mPreWetChatTime = 0;

    /**
     * Most recent start time in ms; 0 until recordWetChatStartTime first runs.
     */
    private static long mLastWetChatTime = 0;

    public static String convertAliOnlySignResult(String resultCode, Bundle bundle) {

        // A missing bundle or any resultCode other than "9000" returns "4000" without reading the
        // response.
        if (bundle == null || !"9000".equals(resultCode)) {
            // 先判断签约状态是否处于失败中，失败则置为失败
            return "4000";
        }
        // 处理支付宝签约结果码
        String responseJson = bundle.getString("alipay_user_agreement_page_sign_response");

        if (TextUtils.isEmpty(responseJson)) {
            return "4000";
        }

        // Stays empty if JSON parsing fails, which falls through to "4000" below.
        String responseCode = "";
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            responseCode = jsonObject.optString("code");
        } catch (Exception e) {
            PLog.e(TAG, "changeAliOnlySignBundleResult error = ", e);
        }

        PLog.i(TAG, "changeAliOnlySignBundleResult responseCode:" + responseCode);
        // Example: code "10000" gives "9000", code "60001" gives "6001", and anything else,
        // including an empty code, gives "4000".
        return "10000".equals(responseCode) ? "9000" : "60001".equals(responseCode) ? "6001" : "4000";
    }

    /**
     * A WeChat channel with the app missing returns true only when channel is 3 or 10; any other
     * payChannel returns false without creating the API object.
     */
    public static boolean isWeChatNotInstalled(Activity activity, String payChannel, int channel) {
        if ("WECHAT_CONTRACT".equals(payChannel) || "WECHAT_APP".equals(payChannel)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            return !api.isWXAppInstalled() && (channel == 3 || channel == 10);
        }
        return false;
    }

    /**
     * An installed version of 0 or less counts as not installed; the result is true only when
     * payType is also 10.
     */
    public static boolean isAlipayNotInstalled(Activity activity, String payChannel, int payType) {
        if ("ALIPAY_CONTRACT".equals(payChannel)) {
            return AppUtils.getInstalledAppVersion(activity, "com.eg.android.AlipayGphone") <= 0 && payType == 10;
        }
        return false;
    }

    public static void postLaunchOnlySignWetChat(final FragmentActivity activity) {

        // On the main thread the observer is attached at once; otherwise the call is posted to the
        // main looper, because LifecycleRegistry expects addObserver to be called on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doLaunchOnlySignWetChat(activity);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> launchOnlySignWetChat(activity));
        }
    }

    /**
     * A null request also fails the instanceof check, so it gets the toast and the exception too;
     * returning normally means bizContent is non-empty.
     */
    public static void validatePrePayRequest(Context context, IPayRequest payRequest) throws ErrorPayPluginException {
        if (!(payRequest instanceof PrePayRequest)) {
            Toast.makeText(context, context.getString(R.string.pay_plugin_prepay_info_error), Toast.LENGTH_SHORT).show();
            throw new ErrorPayPluginException("payRequest info is not valid");
        }
        PrePayRequest prePayRequest = (PrePayRequest) payRequest;
        if (TextUtils.isEmpty(prePayRequest.getBizContent())) {
            Toast.makeText(context, context.getString(R.string.pay_plugin_prepay_info_error), Toast.LENGTH_SHORT).show();
            throw new ErrorPayPluginException("payRequest bizContent is cannot null");
        }
    }

    /**
     * Divides by 100 at scale 2 with half-up rounding: 12345 gives "123.45", 5 gives "0.05", -150
     * gives "-1.50"; "" is returned only if an exception occurs.
     */
    public static String formatFenToYuan(long fen) {
        try {
            BigDecimal yuanAmount = new BigDecimal(fen);
            BigDecimal hundred = new BigDecimal(100);
            BigDecimal result = yuanAmount.divide(hundred, 2, BigDecimal.ROUND_HALF_UP);
            return result.toString();
        } catch (Exception e) {
            PLog.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Null, empty or non-numeric input makes Long.parseLong throw, which yields ""; "250" gives
     * "2.50".
     */
    public static String formatFenStringToYuan(String fenValue) {
        try {
            return formatFenToYuan(Long.parseLong(fenValue));
        } catch (Exception e) {
            PLog.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Returns the msg field of the Gson-parsed sign response; a null bundle or a missing key gives
     * "返回为空", and any parse or cast failure gives "解析异常".
     */
    public static String getAliOnlySignResultMsg(Bundle bundle) {

        if (bundle == null) {
            return "返回为空";
        } else {
            Set<String> keySet = bundle.keySet();
            if (keySet != null && keySet.size() > 0) {
                for (String key : keySet) {
                    if (TextUtils.equals(key, "alipay_user_agreement_page_sign_response")) {
                        try {
                            String response = (String) bundle.get(key);
                            AliSignResponse aliSignResponse = new Gson().fromJson(response, AliSignResponse.class);
                            return aliSignResponse.getMsg();
                        } catch (Exception e) {
                            PLog.e(TAG, "getAliOnlySignResultMsg:", e);
                            return "解析异常";
                        }
                    }
                }
            }
        }
        return "返回为空";
    }

    /**
     * 判断是否是微信异常错误码回调
     *
     * @param isWetChatPay 是否是微信支付
     * @return 是否符合条件
     */
    public static boolean isFitAbnormalWetChatResult(boolean isWetChatPay) {
        if (!isWetChatPay) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long separatedTime = currentTime - mLastWetChatTime;
        PLog.i(TAG, "isFitAbnormalWetChatResult separatedTime:" + separatedTime + " mLastStartWetChatTime:" + mPreWetChatTime);
        // Needs two recorded starts and a last start less than 800 ms ago: a last start at t
        // checked at t+500 gives true, and at t+900 gives false.
        return mPreWetChatTime > 0 && mLastWetChatTime > 0 && separatedTime > 0 && separatedTime < 800L;
    }


    private static void launchOnlySignWetChat(FragmentActivity activity) {
        doLaunchOnlySignWetChat(activity);
    }


    /**
     * Empty, null or unparsable input returns 0, so a real 0 cannot be told apart from a failure;
     * logTag lets callers log under their own tag.
     */
    public static int parseIntOrDefault(String logTag, String intValue) {

        if (TextUtils.isEmpty(intValue)) {
            return 0;
        }
        try {
            return Integer.parseInt(intValue);
        } catch (Exception e) {
            PLog.e(logTag, e.getMessage());
        }
        return 0;
    }


    /**
     * The first call only sets the last time; each later call first moves the old last time into
     * the previous slot.
     */
    public static void recordWetChatStartTime() {
        if (mLastWetChatTime > 0) {
            mPreWetChatTime = mLastWetChatTime;
        }
        mLastWetChatTime = System.currentTimeMillis();
    }

    /**
     * Invalid activities are skipped; otherwise the activity is stored in BaseLib and gets a
     * SignActivityLifecycleObserver, so it receives that activity's lifecycle callbacks.
     */
    private static void doLaunchOnlySignWetChat(FragmentActivity activity) {
        if (!ContextUtils.isContextValid(activity)) {
            PLog.d(TAG, "activity is null");
            return;
        }
        PLog.d(TAG, "startOnlySignWetChat");
        BaseLib.setOnlySignActivity(activity);
        Lifecycle lifecycle = activity.getLifecycle();
        lifecycle.addObserver(new SignActivityLifecycleObserver(activity));
    }

    /**
     * Runs on the calling thread with no looper check, unlike postLaunchOnlySignWetChat.
     */
    public static void startOnlySignWetChat(FragmentActivity activity) {
        launchOnlySignWetChat(activity);
    }
}
