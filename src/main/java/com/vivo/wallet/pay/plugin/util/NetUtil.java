/*
 * Builds the server URLs for the pay plugin from two mutable static host prefixes: one for the
 * wallet API and one for the open-pay gateway. Both start on HTTPS. setServerApiDome can switch
 * them to HTTP, but only in a debuggable build, and resetServerApiDome restores HTTPS. Each getter
 * joins the current prefix at call time, so a switch affects only later calls.
 */
package com.vivo.wallet.pay.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import pay.sdk.plugin.core.common.util.PayUtils;

/**
 * @Description :网络请求地址工具类
 */
public class NetUtil {


    private static final String TAG = "NetUtil";

    public static final String HTTP = "HTTP";

    public static final String HTTPS = "HTTPS";

    private static final String HTTP_IP = "http://vivopay.vivo.com.cn";

    private static final String HTTPS_IP = "https://vivopay.vivo.com.cn";

    private static final String HTTP_OPEN_PAY_IP = "http://openpay.vivo.com.cn";

    private static final String HTTPS_OPEN_PAY_IP = "https://openpay.vivo.com.cn";

    /**
     * Marketing (channel discount) query of the cashier; always on the HTTPS host.
     */
    public static final String MARKET_QUERY_INFO_URL = HTTPS_IP + "/api/marketing/channel/discount/query";

    /**
     * Read by every getter except MARKET_QUERY_INFO_URL, which was fixed when the class loaded and
     * ignores any switch.
     */
    private static String IP = HTTPS_IP;
    private static String OPEN_PAY_IP = HTTPS_OPEN_PAY_IP;

    /**
     * 设置请求地址
     */
    public static void setServerApiDome(Context context, String type) {
        // A null context skips the switch. A non-null Context that is not an Activity is checked
        // through its application info for the debuggable flag.
        boolean debugMode = true;
        if (context == null) {
            debugMode = false;
        } else if (context instanceof Activity) {
            debugMode = PayUtils.isDebuggable((Activity) context);
        } else {
            ApplicationInfo info = context.getApplicationInfo();
            debugMode = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        // Non-debuggable builds return here, so the hosts keep whatever value they already had.
        if (!debugMode) {
            return;
        }

        // Only the exact string HTTP selects plain hosts; HTTPS, null or any other value falls
        // through to the reset. For example, "http" in lower case resets to HTTPS, because equals
        // is case-sensitive.
        if (HTTP.equals(type)) {
            IP = HTTP_IP;
            OPEN_PAY_IP = HTTP_OPEN_PAY_IP;
        } else {
            resetServerApiDome();
        }
    }

    /**
     * Needs no context or debug check, so it restores HTTPS in any build.
     */
    public static void resetServerApiDome() {
        IP = HTTPS_IP;
        OPEN_PAY_IP = HTTPS_OPEN_PAY_IP;
    }

    /**
     * 获取支付地址
     */
    public static String getOpenPayUrl() {
        // The only getter built on the open-pay host; all the others use the wallet API host.
        return OPEN_PAY_IP + "/app/gateway";
    }

    /**
     * 查询订单地址
     *
     * @return 地址
     */
    public static String getQueryOrderUrl() {
        return IP + "/api/trade/result/query";
    }

    /**
     * 查询自动扣款地址
     *
     * @return 地址
     */
    public static String getQuerySignUrl() {
        return IP + "/autodeduction/sign/query";

    }

    /**
     * 收银台预下单地址
     */
    public static String getCashierPrepayUrl() {
        return IP + "/api/trade/prepay";
    }

    /**
     * 收银台提交支付地址（券或余额全额抵扣）
     */
    public static String getCashierSubmitUrl() {
        return IP + "/api/trade/submit";
    }

    /**
     * 收银台渠道支付下单地址
     */
    public static String getCashierNetPayUrl() {
        return IP + "/api/trade/netpay";
    }

    /**
     * 收银台优惠券列表地址
     */
    public static String getCouponListUrl() {
        return IP + "/api/coupon/list";
    }
}
