/*
 * Forwards tracked events and identifier data for selected app ids to another installed app
 * through a content provider. init enables this only when that package is installed or forcing is
 * on. When bbkEnabled is also set, init starts a background handler thread, registers the
 * singleton with the tracker and asks for the target app-id list. onCallback (native events) and
 * onJSEvent (H5 events) drop anything whose app id is not in targetAppIds. They post the cached
 * common data at most once per pause cycle, then post the event JSON. TransmitHandler runs on that
 * thread, encrypts each string, Base64-encodes it and inserts it under a column named for its
 * origin.
 */
package com.vivo.analytics.callback;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.vivo.analytics.VivoSDKTracker;
import com.vivo.analytics.base.log.LogUtils;
import com.vivo.analytics.core.crypt.CryptUtils;
import com.vivo.analytics.core.event.Event;
import com.vivo.analytics.core.utils.PackageUtils;
import com.vivo.analytics.core.utils.StringUtils;
import com.vivo.analytics.core.utils.SystemUtils;
import com.vivo.analytics.trace.TraceEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VisualTransmit implements GBC {

    private static final int MSG_QUERY_APP_ID = 100;

    /**
     * Replaced as a whole by setTargetAppIds from the handler thread; readers copy the reference
     * first, and a null or empty list matches no app id.
     */
    private static volatile List<String> targetAppIds = new ArrayList<>();

    public static List setTargetAppIds(List targetAppIds) {
        VisualTransmit.targetAppIds = targetAppIds;
        return targetAppIds;
    }

    private static final int MSG_INSERT_ANDROID = 101;

    private static final int MSG_INSERT_H5 = 102;

    private static final int MSG_INSERT_COMMON = 103;

    /**
     * Last scene seen for each app id, which lets onIdsChange report only real scene changes.
     */
    private final Map<String, Integer> idCache = new ConcurrentHashMap<>();

    /**
     * Holds the first code 1003 message and is never replaced afterwards; empty means no
     * identifiers have arrived yet.
     */
    private String commonData = "";


    private static final String APP_ID = "20000";

    private static final String VISUAL_APP_PACKAGE = "com.vivo.nebula.visual";

    private static final String TAG = "VisualTransmit";

    private TransmitHandler transmitHandler;

    /**
     * True once the common data has been posted; onAppPause sets it back to false, so the next
     * event posts the common data again.
     */
    private volatile boolean paused = false;

    /**
     * Set only by init; while false, onCallback ignores every message.
     */
    private boolean enabled = false;

    private boolean isVisualAppInstalled(Context context) {
        return PackageUtils.isInstalled(context, VISUAL_APP_PACKAGE) || SystemUtils.isVisualForced();
    }

    public void init(Context context) {
        this.enabled = isVisualAppInstalled(context);
        if (LogUtils.bbkEnabled && this.enabled) {
            // All provider queries and inserts run on this thread, in posting order, away from the
            // caller.
            HandlerThread handlerThread = new HandlerThread("Transmit");
            handlerThread.start();
            transmitHandler = new TransmitHandler(handlerThread.getLooper(), context);
            VivoSDKTracker.registerCallback(APP_ID, this);
            // Queues the first app-id query right away, so the target list can be filled before
            // events arrive.
            onAppResume();
            LogUtils.debug(TAG, "init success");
        } else {
            if (LogUtils.debugEnabled) {
                LogUtils.warn(TAG, "not init, check bbk enable or VisualApp is installed");
            }
        }
    }

    public void onAppResume() {
        LogUtils.debug(TAG, "onAppResume: ");
        sendQueryAppId();
    }

    private boolean isTargetAppId(String appId) {
        // The query is only queued here, and the check below still uses the old list. Events that
        // arrive before the query finishes are dropped, for example every event that comes while
        // the list is empty.
        if (targetAppIds == null || targetAppIds.isEmpty()) {
            sendQueryAppId();
        }
        List<String> ids = targetAppIds;
        boolean b = ids != null && ids.contains(appId);
        if (LogUtils.verboseEnabled && !b) {
            LogUtils.debug(TAG, "isTargetAppId, targetAppIds:" + targetAppIds + ",appId:" + appId);
        }
        return b;
    }


    public void onJSEvent(String jsData) {
        if (transmitHandler != null) {
            // Posted before the H5 event, so the handler inserts the common data first.
            sendCommonData();
            try {
                // The payload must have a "common" object with a string "appId"; a missing key
                // throws, and the event is logged and dropped.
                JSONObject jsonObject = new JSONObject(jsData);
                JSONObject common = jsonObject.getJSONObject("common");
                String appId = common.getString("appId");
                if (isTargetAppId(appId)) {
                    if (LogUtils.verboseEnabled) {
                        LogUtils.debug(TAG, "onJSEvent: " + jsData);
                    }
                    Message obtain = transmitHandler.obtainMessage();
                    obtain.what = MSG_INSERT_H5;
                    obtain.obj = jsData;
                    obtain.sendToTarget();
                }
            } catch (Exception e) {
                LogUtils.errorWithCause(TAG, "onJSEvent parse failed1:", e);
            }
        } else {
            LogUtils.error(TAG, "error: js event before android SDK init!");
        }
    }

    public void onAppPause() {
        LogUtils.debug(TAG, "onAppPause: ");
        // Re-arms sendCommonData, so the common data is sent once more after the next resume.
        paused = false;
    }

    /**
     * Adds eventType and originType from the first event to the message JSON. For event type 101
     * it also adds event_time as a string plus isJump and isIntercept from the TraceEvent. For
     * example, {"a":1} becomes
     * {"a":1,"event_time":"…","isJump":…,"isIntercept":…,"eventType":…,"originType":…}. If the
     * message is not valid JSON, the original string is returned unchanged. getEvents must be
     * non-empty, because get(0) runs outside the try.
     */
    private String toEventJson(RP event) {

        String msg = event.getMsg();
        Event event1 = event.getEvents().get(0);
        try {
            JSONObject jObj = new JSONObject(msg);
            if (event.getEventType() == 101) {
                TraceEvent traceEvent = (TraceEvent) event1;
                jObj.put("event_time", String.valueOf(event1.getCreateTime()));
                jObj.put("isJump", traceEvent.isJump());
                jObj.put("isIntercept", traceEvent.isInterceptPierce());
            }
            jObj.put("eventType", event1.getEventType());
            jObj.put("originType", event1.getOriginType());
            return jObj.toString();
        } catch (JSONException e) {
            LogUtils.errorWithCause(TAG, "parseToEventJson Exception:", e);
        }
        return msg;
    }

    /**
     * The instance is created when the holder class is first initialized, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static class InstanceHolder {
        private static final VisualTransmit INSTANCE = new VisualTransmit();

        private InstanceHolder() {
        }

        public static VisualTransmit get() {
            return INSTANCE;
        }
    }

    private VisualTransmit() {
    }

    public static VisualTransmit getInstance() {
        return InstanceHolder.get();
    }


    /**
     * Does nothing before init has created the handler.
     */
    private void sendQueryAppId() {

        if (transmitHandler != null) {
            Message obtain = transmitHandler.obtainMessage();
            obtain.what = MSG_QUERY_APP_ID;
            obtain.sendToTarget();
        }

    }

    // 公共数据只发送一次，直到 onAppPause 重置
    private void sendCommonData() {
        // Sends only when nothing has been sent since the last onAppPause and identifiers have
        // been cached.
        if (!paused && !TextUtils.isEmpty(commonData)) {
            paused = true;
            Message obtain = transmitHandler.obtainMessage();
            obtain.what = MSG_INSERT_COMMON;
            obtain.obj = commonData;
            obtain.sendToTarget();
        }

    }

    @Override
    public void onCallback(RP event) {
        if (!enabled) {
            return;
        }

        int code = event.getCode();
        // 1002 carries events and 1003 carries identifier data, as built by dispatchIdsChange; all
        // other codes are ignored.
        if (code != 1002 && code != 1003) {
            return;
        }

        if (!isTargetAppId(event.getAppId())) {
            return;
        }

        if (code == 1002) {
            sendCommonData();
            String eventJson = toEventJson(event);
            Message message = transmitHandler.obtainMessage();
            message.what = MSG_INSERT_ANDROID;
            message.obj = eventJson;
            message.sendToTarget();
        } else if (code == 1003) {
            // Only the first identifier payload is kept. A later 1003 still calls sendCommonData,
            // but it posts the original payload, and only when the flag has been reset.
            if (TextUtils.isEmpty(commonData)) {
                commonData = event.getMsg();
            }
            sendCommonData();
        }
    }

    @Override
    public boolean onIdsChange(String appId, int scene) {
        Integer sceneCache = this.idCache.containsKey(appId) ? this.idCache.get(appId) : null;
        // Unboxes and compares as numbers. The first call for "A" with scene 2 gives true and
        // caches 2; scene 2 again gives false; scene 3 gives true and caches 3.
        boolean isChanged = sceneCache == null || sceneCache != scene; // scene 值不同
        if (isChanged) {
            this.idCache.put(appId, scene);
        }
        // Scene值改变  || 首次启动应用
        return isChanged;
    }

    @Override
    public void onRespond(int code, String appId, List<Event> events, String resp) {

    }


    public static class TransmitHandler extends Handler {
        private static final String DATA_ANDROID = "data_android";
        private static final String DATA_COMMON = "data_common";
        private static final String DATA_H5 = "data_h5";

        /**
         * Both provider URIs are stored encrypted and decrypted when the handler is built.
         */
        private static final String ENCODED_DATA_URI = "ADQAAAAATOesfwABJGpuaXNnbWFpbkBjb20udml2by5hbmFseXRpY3MuZXhhbXBsZQACBY5sWsBQT1iTbbJSECKPkonYZS3xn2KbdtOSHmPdJy1yah9kGfLb6na0Dj5FIC1Gd1eLm7s8LpWoWnys0aMLQLQ";
        private static final String ENCODED_APP_URI = "ADQAAAAATOesfwABJGpuaXNnbWFpbkBjb20udml2by5hbmFseXRpY3MuZXhhbXBsZQACBY5sWsBQT1iTbbJSECKPkonYZS3xn2KbdtOSHmPdJy1yZfF0Fh3xymk0C44yRxZoAmf9zszUC8i_BF5lSChK0Hs";


        private Uri appUri = null;
        private Uri dataUri = null;
        private final Context context;

        public TransmitHandler(@NonNull Looper looper, Context context) {
            super(looper);
            this.context = context;
            // If decryption fails or returns an empty string, both URIs stay null; queryAppId then
            // returns early.
            try {
                String appUriStr = CryptUtils.decrypt(context, ENCODED_APP_URI);
                String dataUriStr = CryptUtils.decrypt(context, ENCODED_DATA_URI);
                if (LogUtils.debugEnabled) {
                    LogUtils.debug(TAG, "TransmitHandler app: " + appUriStr + ", data: " + dataUriStr);
                }
                if (TextUtils.isEmpty(appUriStr) || TextUtils.isEmpty(dataUriStr)) {
                    LogUtils.debug(TAG, "Non-Valid uriString app & data.");
                    return;
                }
                appUri = Uri.parse(appUriStr);
                dataUri = Uri.parse(dataUriStr);
            } catch (Exception e) {
                if (LogUtils.debugEnabled) {
                    LogUtils.error(TAG, "init error:" + e);
                }
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message codes not listed here are ignored.
            switch (msg.what) {
                case MSG_INSERT_ANDROID: {
                    insertData(DATA_ANDROID, (String) msg.obj);
                    break;
                }
                case MSG_INSERT_COMMON: {
                    insertData(DATA_COMMON, (String) msg.obj);
                    break;
                }
                case MSG_INSERT_H5: {
                    insertData(DATA_H5, (String) msg.obj);
                    break;
                }
                case MSG_QUERY_APP_ID: {
                    queryAppId();
                    break;
                }
            }
        }

        /**
         * Reads the first column of the first row as a single string of app ids, splits it into
         * the target list and always closes the cursor. Failures are only logged, and the previous
         * list stays in place.
         */
        private void queryAppId() {
            boolean valid = appUri != null;
            LogUtils.debug(TAG, "queryAppId: " + valid);
            if (!valid) {
                return;
            }
            Cursor query = null;
            try {
                query = context.getContentResolver().query(appUri, null, null, null, null);
                String appIds = null;
                if (query != null && query.moveToFirst()) {
                    appIds = query.getString(0);
                }
                setTargetAppIds(StringUtils.splitToList(appIds));
            } catch (Exception e) {
                LogUtils.error(TAG, "queryAppId failed: " + e.toString());
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }

        /**
         * The first argument is the column name, one of the three DATA_ constants, chosen by the
         * message code.
         */
        private void insertData(String dataAndroid, String msgData) {
            if (LogUtils.verboseEnabled) {
                LogUtils.debug(TAG, "insertData: " + msgData);
            }
            try {
                // The UTF-8 bytes are encrypted, then Base64-encoded with NO_WRAP into one line.
                // Any failure is logged and the item is dropped with no retry.
                byte[] encrypt = CryptUtils.encrypt(context, msgData.getBytes("UTF-8"));
                String encoded = Base64.encodeToString(encrypt, Base64.NO_WRAP);
                ContentValues contentValues = new ContentValues();
                contentValues.put(dataAndroid, encoded);
                context.getContentResolver().insert(dataUri, contentValues);
            } catch (Exception e) {
                LogUtils.errorWithCause(TAG, "insert error:", e);
            }
        }


    }

}
