/*
 * Sends one trace event from a background task. doInBackground adds shared fields to the caller's
 * params map in place, then hands the module id string, the event id and the map to
 * Tracker.onTraceEvent. When taskType is 0 it first adds file_id and type; any other value skips
 * them. doInBackground always returns null, so onSuccess receives null and does nothing with it.
 */
package com.dorrador.bigbang.ocr.common.vcode;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.TraceEvent;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback;
import com.dorrador.bigbang.ocr.resource.R;


import java.util.HashMap;
import java.util.UUID;

public final class TraceEventTask extends SimpleTaskCallback {
    public final int taskType;
    public final VCodeTracker tracker;
    public final HashMap params;
    public final String eventId;

    /**
     * The task type comes last, after the tracker, the params map and the event id.
     */
    public TraceEventTask(VCodeTracker vCodeTracker, HashMap hashMap, String str, int i) {
        this.taskType = i;
        this.tracker = vCodeTracker;
        this.params = hashMap;
        this.eventId = str;
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback
    public final Object doInBackground() {
        switch (this.taskType) {
            case 0:
                // The puts go into the map the caller passed, replacing any values it already held
                // under these keys.
                HashMap hashMap = this.params;
                String scanFileId = VCodePrefs.getScanFileId();
                if (!TextUtils.isEmpty(scanFileId)) {
                    // file_id is added only when a scan file id is stored; an empty stored id
                    // leaves the key out.
                    hashMap.put("file_id", scanFileId);
                }
                // The tracker's type is stored as decimal text.
                hashMap.put("type", String.valueOf(this.tracker.type));
                // Each event gets its own random uuid, even when its params are otherwise
                // identical to another event's.
                hashMap.put("uuid", UUID.randomUUID().toString());
                hashMap.put("brand", Build.BRAND);
                VCodeTracker vCodeTracker = this.tracker;
                // channel holds the tracker's deviceId when that is non-empty, and otherwise the
                // app's channel string.
                hashMap.put("channel", TextUtils.isEmpty(vCodeTracker.deviceId) ? AppUtils2.getChannel() : vCodeTracker.deviceId);
                this.params.put("phone_id", DeviceIdManager.getPhoneId());
                this.params.put("device_id", DeviceIdManager.deviceId);
                Tracker.onTraceEvent(new TraceEvent(AppUtils2.getStringRes(R.string.module_id), this.eventId, this.params));
                new Gson().toJson(this.params);
                return null;
            default:
                HashMap hashMap3 = this.params;
                hashMap3.put("uuid", UUID.randomUUID().toString());
                hashMap3.put("brand", Build.BRAND);
                VCodeTracker vCodeTracker2 = this.tracker;
                hashMap3.put("channel", TextUtils.isEmpty(vCodeTracker2.deviceId) ? AppUtils2.getChannel() : vCodeTracker2.deviceId);
                this.params.put("phone_id", DeviceIdManager.getPhoneId());
                this.params.put("device_id", DeviceIdManager.deviceId);
                Tracker.onTraceEvent(new TraceEvent(AppUtils2.getStringRes(R.string.module_id), this.eventId, this.params));
                new Gson().toJson(this.params);
                return null;
        }
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback
    public final void onSuccess(Object obj) {
        switch (this.taskType) {
            case 0:
                String str = (String) obj;
                return;
            default:
                String str2 = (String) obj;
                return;
        }
    }
}
