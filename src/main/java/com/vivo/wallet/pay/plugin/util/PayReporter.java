package com.vivo.wallet.pay.plugin.util;

import com.vivo.wallet.pay.plugin.model.PaymentBusinessData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cashier's event reports. Each report is kept in memory only, as one map holding the event
 * name, the order's identifiers from PaymentBusinessData and the event's own fields; nothing is
 * sent anywhere.
 */
public class PayReporter {
    private static final List<Map<String, String>> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private static void record(String event, PaymentBusinessData data, Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        map.put("event", event);
        if (data != null) {
            map.put("app_id", data.getAppId());
            map.put("cashier_type", data.getCashierTypeEnum());
            map.put("pay_flow_id", data.getPayFlowId());
            map.put("pay_way", data.getPayWay());
            map.put("out_order_id", data.getOutOrderId());
            map.put("cashier_order_no", data.getCashierOrderNo());
            map.put("out_agreement_no", data.getOutAgreementNo());
        }
        if (params != null) {
            map.putAll(params);
        }
        EVENTS.add(map);
    }

    private static Map<String, String> result(boolean success, String code, String msg, String duration) {
        Map<String, String> map = new HashMap<>();
        map.put("result", success ? "1" : "2");
        map.put("error_code", code);
        map.put("error_msg", msg);
        map.put("duration", duration);
        return map;
    }

    /**
     * The pay type of a pre-pay request as the cashier type of its reports.
     */
    public static String toCashierType(int payType) {
        return String.valueOf(payType);
    }

    public static void addDataParams(Map<String, String> target, Map<String, String> params) {
        if (target != null && params != null) {
            target.putAll(params);
        }
    }

    public static void report(PaymentBusinessData data) {
        record("channel_pay_start", data, null);
    }

    public static void report(PaymentBusinessData data, String status, String msg, String duration) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        map.put("duration", duration);
        record("pre_pay_process_result", data, map);
    }

    public static void reportPayInitRequest(PaymentBusinessData data) {
        record("pay_init_request", data, null);
    }

    public static void reportPrepayRequest(PaymentBusinessData data) {
        record("prepay_request", data, null);
    }

    public static void reportPrepayResult(PaymentBusinessData data, boolean success, String code, String msg, String duration) {
        record("prepay_result", data, result(success, code, msg, duration));
    }

    public static void reportPrePayResult(PaymentBusinessData data, boolean success, String code, String msg, String duration) {
        record("pre_pay_result", data, result(success, code, msg, duration));
    }

    public static void reportSubmitResult(PaymentBusinessData data, boolean success, String code, String msg, String duration) {
        record("submit_result", data, result(success, code, msg, duration));
    }

    public static void reportChannelPullUp(PaymentBusinessData data) {
        record("channel_pull_up", data, null);
    }

    public static void reportChannelPayResult(PaymentBusinessData data, String payChannel, String channelOrderNo, boolean success, String msg, String duration) {
        Map<String, String> map = result(success, "", msg, duration);
        map.put("pay_channel", payChannel);
        map.put("channel_order_no", channelOrderNo);
        record("channel_pay_result", data, map);
    }

    public static void reportNetPayResult(PaymentBusinessData data, String code, String msg, boolean success, String errorMsg, String duration) {
        Map<String, String> map = result(success, code, errorMsg, duration);
        map.put("msg", msg);
        record("net_pay_result", data, map);
    }

    public static void reportPayChannelResult(PaymentBusinessData data, String code, String msg, boolean success, String errorMsg, String duration) {
        Map<String, String> map = result(success, code, errorMsg, duration);
        map.put("msg", msg);
        record("pay_channel_result", data, map);
    }

    public static void reportPayResult(PaymentBusinessData data, String status, String msg, String duration) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        map.put("duration", duration);
        record("pay_result", data, map);
    }

    public static void reportPayFinish(PaymentBusinessData data, String status, String msg, String duration) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        map.put("duration", duration);
        record("pay_finish", data, map);
    }

    public static void reportOrderProcessResult(PaymentBusinessData data, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        record("order_process_result", data, map);
    }

    public static void reportGiveUp(PaymentBusinessData data, String payType) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_type", payType);
        record("give_up", data, map);
    }

    public static void reportRetryPay(PaymentBusinessData data) {
        record("retry_pay", data, null);
    }

    public static void reportResume(PaymentBusinessData data) {
        record("cashier_resume", data, null);
    }

    public static void reportPayWayChanged(PaymentBusinessData data) {
        record("pay_way_changed", data, null);
    }

    public static void reportClick(PaymentBusinessData data, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        record("click", data, map);
    }

    public static void reportMarketing(PaymentBusinessData data, int loadMarketingUniqueNo) {
        Map<String, String> map = new HashMap<>();
        map.put("marketing_unique_no", String.valueOf(loadMarketingUniqueNo));
        record("marketing", data, map);
    }

    public static void reportPayParams(PaymentBusinessData data, Map<String, String> params) {
        record("pay_params", data, params);
    }
}
