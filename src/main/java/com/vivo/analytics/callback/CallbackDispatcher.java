/*
 * Routes each callback message to one internal GBC listener, then to business callbacks, then to
 * data callbacks, and recycles the message once all three have seen it. The GBC listener sits in a
 * static field, so every dispatcher instance shares the same one. dispatchIdsChange builds an
 * identifier message with code 1003 only when that listener reports a scene change for the app id.
 */
package com.vivo.analytics.callback;

import com.vivo.analytics.Callback;
import com.vivo.analytics.base.CoreParams;
import com.vivo.analytics.base.callback.impl.BizCallbacks;
import com.vivo.analytics.base.callback.impl.CallbackMessage;
import com.vivo.analytics.base.callback.impl.DataCallbacks;
import com.vivo.analytics.base.config.AppConfig;
import com.vivo.analytics.base.log.LogUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackDispatcher {
    private static final String TAG = "Callbacks";
    private BizCallbacks bizCallbacks;
    /**
     * Static, so a GBC passed to addCallback on any dispatcher replaces the previous one for all
     * dispatchers.
     */
    private static GBC gbcCallback;
    private DataCallbacks dataCallbacks;


    public CallbackDispatcher() {
        bizCallbacks = new BizCallbacks();
        dataCallbacks = new DataCallbacks();
    }

    public void dispatchEvent(CallbackMessage event) {
        // The order is fixed: the internal listener first, then customer callbacks, then data
        // callbacks.
        dispatchToGbc(event);        // common

        bizCallbacks.dispatch(event);      // customer

        dataCallbacks.dispatch(event);

        // Recycling comes last because the message must stay valid until every receiver above has
        // returned.
        if (null != event) {
            event.recycle();
        }
    }

    public void dispatchToGbc(final CallbackMessage event) {
        // Read into a local so a concurrent removeCallback that nulls the field between the check
        // and the call cannot cause a null dereference.
        GBC localCallback = gbcCallback;
        if (localCallback != null) {
            localCallback.onCallback(new RP(event));
        }
    }

    public void removeCallback(Callback callback) {
        // Any GBC instance clears the single internal slot; every other callback is handled by the
        // business collection.
        if (callback instanceof GBC) {     // 内部的
            gbcCallback = null;
        } else {  // 外部业务注册的
            bizCallbacks.remove(callback);
        }
    }

    /**
     *
     * 事件推送用户标识
     *
     * GBC 内部使用
     *
     */

    public void dispatchIdsChange(String appId, CoreParams coreParams, int scene, AppConfig params) {
        GBC localCallback = gbcCallback; // 防止空指针判断时本地q缓存
        if (localCallback != null) {
            // The listener decides whether anything is sent; false means the scene for this app id
            // has not changed.
            if (localCallback.onIdsChange(appId, scene)) {
                JSONObject jsonObject = new JSONObject();
                // Common identifiers go in first, so any key that also appears among the scene
                // identifiers ends up with the scene value.
                putMapToJson(jsonObject, coreParams.getIdentifierProvider().getCommonIdentifiers());
                // The enabled flag is true only when params is non-null and reports identifiers as
                // enabled.
                putMapToJson(jsonObject, coreParams.getIdentifierProvider().getSceneIdentifiers(scene, (params != null && params.isIdentifierEnabled()), true));
                CallbackMessage parse = CallbackMessage.obtain().set(appId, 1003, jsonObject.toString());
                if (LogUtils.debugEnabled) {
                    LogUtils.debug(TAG, "onGBCCommon" + " appId:" + appId + ", identifiers:" + scene + ", data:" + jsonObject.toString());
                }
                localCallback.onCallback(new RP(parse));
            }

        }
    }

    public void addCallback(Callback callback) {
        if (callback instanceof GBC) {     // 内部的
            gbcCallback = (GBC) callback;
        } else {  //外部添加的
            bizCallbacks.add(callback);
        }
    }

    public void putMapToJson(JSONObject jsonObject, Map<String, String> map) {
        if (map == null || jsonObject == null) {
            return;
        }
        try {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Null values are stored as "none"; keys go through String.valueOf, so a null key
                // becomes "null".
                jsonObject.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "none" : String.valueOf(entry.getValue()));
            }
        } catch (JSONException e) {
            if (LogUtils.debugEnabled) {
                LogUtils.errorWithCause(TAG, "mapToJson Exception:", e);
            } else {
                LogUtils.error(TAG, "mapToJson Exception: " + e.getMessage());
            }
        }
    }

}
