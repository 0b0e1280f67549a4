/*
 * Caches marketing discount results per channel, fetched from a remote query, and turns them into
 * report and confirm parameters for later requests. A single process-wide instance, created
 * through the holder class, keeps maps keyed by gateway channel id plus a map from request id to
 * channel. loadMarketing builds the request map and posts it. The response callback drops answers
 * that come later than TIMEOUT_MS after recordRequest; otherwise it stores the result and request
 * id and notifies listeners when the data is valid. getDiscount and the build and add methods read
 * only from that cache, so they yield nothing until a response has been stored.
 */
package com.vivo.wallet.pay.plugin.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.wallet.pay.plugin.model.PaymentChannelDiscount;
import com.vivo.wallet.pay.plugin.model.PaymentChannelDiscountResult;
import com.vivo.wallet.pay.plugin.network.PostRequestBuilder;
import com.vivo.wallet.pay.plugin.network.RequestManager2;
import com.vivo.wallet.pay.plugin.network.ResponseCallback;
import com.vivo.wallet.pay.plugin.util.common.CollectionUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketingLoader {
    private static final String TAG = "LoadMarketingInstance";
    private static final String MARKET_REQUEST_TAG_PREFIX = "LoadMarketing_";
    /**
     * Compared with the time saved by recordRequest: a request recorded at 10000 ms elapsed and
     * answered at 13500 ms gives 3500 > 3000, so that response is discarded.
     */
    private static final int TIMEOUT_MS = 3000;

    /**
     * Latest response per channel. A null response is stored too, after which hasDiscountResult
     * reports false.
     */
    private final SparseArray<PaymentChannelDiscountResult> discountResults = new SparseArray<>();

    /**
     * Holds the request id passed to loadMarketing for each channel, which addDiscountReportParams
     * reports under the key "appId".
     */
    private final SparseArray<String> appIds = new SparseArray<>();

    /**
     * Filled only by recordRequest, so addDiscountReportParams finds nothing for a request id that
     * was never recorded.
     */
    private final Map<String, Integer> requestToChannelId = new HashMap<>();

    /**
     * Keyed by channel, so a later recordRequest for the same channel restarts the timeout window;
     * for a channel never recorded, no response is treated as late.
     */
    private final SparseArray<Long> requestTimes = new SparseArray<>();

    /**
     * Created on the first addListener; duplicates are skipped by equals, so each listener is
     * notified once per valid load.
     */
    private List<MarketingListener> listeners;

    private MarketingLoader() {
    }

    public static MarketingLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    public void addListener(MarketingListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MarketingListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns null for a channel id of zero or below, an empty pay way code, or a channel with no
     * stored result.
     */
    public PaymentChannelDiscount getDiscount(int gateWayChannelId, String payWayCode) {
        PaymentChannelDiscount paymentChannelDiscount = null;
        if (gateWayChannelId > 0 && !TextUtils.isEmpty(payWayCode)) {
            PaymentChannelDiscountResult result = discountResults.get(gateWayChannelId);
            if (result != null) {
                paymentChannelDiscount = result.getPaymentChannelDiscount(payWayCode);
            }
        }

        return paymentChannelDiscount;
    }

    public boolean hasDiscountResult(int gateWayChannelId) {
        return discountResults.get(gateWayChannelId) != null;
    }

    /**
     * Works only for a request id earlier passed to recordRequest. Each entry is added only when
     * its value is present, so the map may be left unchanged.
     */
    public void addDiscountReportParams(Map<String, String> map, String requestId, String payWayCode) {
        if (map == null || TextUtils.isEmpty(requestId) || TextUtils.isEmpty(payWayCode)) {
            return;
        }

        Integer channelId = requestToChannelId.get(requestId);
        if (channelId == null) {
            return;
        }
        String appId = appIds.get(channelId);
        if (!TextUtils.isEmpty(appId)) {
            map.put("appId", appId);
        }
        PaymentChannelDiscount discount = getDiscount(channelId, payWayCode);
        if (discount != null) {
            map.put("pay_channel_act_info", discount.getReportString());
        }
    }

    /**
     * Returns null when no result or an empty discount list is cached; otherwise one key holding a
     * JSON array of each non-null discount's report object. If building the array throws, the map
     * comes back empty.
     */
    public Map<String, String> buildMarketReportParams(int channelId) {
        PaymentChannelDiscountResult result = discountResults.get(channelId);
        if (result == null || CollectionUtils.isEmpty(result.getPaymentChannelDiscountList())) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONArray array = new JSONArray();
            for (PaymentChannelDiscount discount : result.getPaymentChannelDiscountList()) {
                if (discount == null) {
                    continue;
                }
                array.put(discount.getReportJSONObject());
            }
            map.put("pay_channel_act_info", array.toString());
        } catch (Exception e) {
            PLog.e(TAG, "addMarketLoadReportParam e:", e);
        }
        return map;
    }

    /**
     * Produces a JSON object with marketingRequestId and, when present, discountCode. Returns the
     * empty string when there is no discount or serialisation fails.
     */
    public String buildPayWayConfirmParam(int channelId, String payWayCode) {
        PaymentChannelDiscount discount = getDiscount(channelId, payWayCode);
        if (discount == null) {
            return "";
        }
        String discountInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("marketingRequestId", discount.getMarketingRequestId());
            if (!TextUtils.isEmpty(discount.getDiscountCode())) {
                jsonObject.put("discountCode", discount.getDiscountCode());
            }
            discountInfo = jsonObject.toString();
        } catch (Exception e) {
            PLog.e(TAG, "addPayWayConfirmDisCountParam e:", e);
        }

        return discountInfo;
    }

    public void recordRequest(int channelId, String requestId) {
        requestToChannelId.put(requestId, channelId);
        requestTimes.put(channelId, SystemClock.elapsedRealtime());
    }

    public void cancelRequest(int channelId) {
        if (channelId > 0) {
            // Uses the same tag format as requestMarketing, so channel 7 cancels the request
            // tagged "LoadMarketing_7".
            RequestManager2.getInstance().cancelTag(MARKET_REQUEST_TAG_PREFIX + channelId);
        }
    }

    public void loadMarketing(int gateWayChannelId, String requestId, String requestParam) {
        if (gateWayChannelId <= 0 || TextUtils.isEmpty(requestId) || TextUtils.isEmpty(requestParam)) {
            PLog.e(TAG, "requestLoadMarketing, params is empty");
            return;
        }

        // The request id is sent under "appId". optString puts an empty string for a missing
        // tradeType or tradeAmount. A param string that is not JSON still sends the request,
        // carrying only the appId entry.
        Map<String, String> map = TextResultUtils.createSingleEntryMap("appId", requestId);
        try {
            JSONObject requestJson = new JSONObject(requestParam);
            map.put("tradeType", requestJson.optString("tradeType"));
            map.put("tradeAmount", requestJson.optString("tradeAmount"));
        } catch (Exception e) {
            PLog.e(TAG, "parseRequestMap e:", e);
        }
        requestMarketing(gateWayChannelId, requestId, map);
    }

    private void requestMarketing(final int gateWayChannelId, final String requestId, Map<String, String> map) {
        PLog.i(TAG, "requestLoadMarketing");
        ((PostRequestBuilder) RequestManager2.post()
                .url(NetUtil.MARKET_QUERY_INFO_URL)
                .tag(MARKET_REQUEST_TAG_PREFIX + gateWayChannelId))
                .params(map)
                .build()
                .execute(new ResponseCallback<PaymentChannelDiscountResult>() {
                    @Override
                    public void onResponse(PaymentChannelDiscountResult result, int id) {
                        Long requestTime = requestTimes.get(gateWayChannelId);
                        // A late answer leaves the cached result, the request id and the listeners
                        // untouched.
                        if (requestTime != null && SystemClock.elapsedRealtime() - requestTime > TIMEOUT_MS) {
                            PLog.i(TAG, "requestLoadMarketing timeout");
                            return;
                        }
                        // The result is cached even when it is invalid, replacing any earlier one;
                        // listeners are told only when it is non-null and valid.
                        discountResults.put(gateWayChannelId, result);
                        appIds.put(gateWayChannelId, requestId);
                        if (result != null && result.isValidData() && listeners != null) {
                            PLog.i(TAG, "requestLoadMarketing result success:" + gateWayChannelId);
                            for (MarketingListener listener : listeners) {
                                listener.onLoaded(gateWayChannelId);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, so the channel keeps whatever result it already
                        // had.
                        PLog.i(TAG, "requestLoadMarketing onError:");
                    }
                });
    }

    public interface MarketingListener {
        void onLoaded(int gateWayChannelId);
    }

    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is initialised, on its first use such as the first
         * getInstance call.
         */
        private static final MarketingLoader INSTANCE = new MarketingLoader();

        private SingletonHolder() {
        }

        public static MarketingLoader getInstance() {
            return INSTANCE;
        }
    }
}
