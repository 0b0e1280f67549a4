/*
 * Keeps an app-wide phone id and server device id in memory, and reads the user id and access
 * token from an MMKV store. init registers for permission events on EventBus and queues a
 * DeviceTask of type 0 that refreshes and saves the ids. loadIds tries five sources in order:
 * stored keys, a sticky keep-id broadcast checked against computeDeviceHash, external storage when
 * both storage permissions are held, a device-derived id, and a timestamp fallback. saveIds
 * updates the cached fields and queues a BackgroundTask with the pair, and lock serializes
 * getPhoneId's slow path with DeviceTask's refresh.
 */
package com.dorrador.bigbang.ocr.common.base.manager

import android.Manifest
import android.content.ContextWrapper
import android.content.IntentFilter
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import com.tencent.mmkv.MMKV
import com.tencent.smtt.utils.Md5Utils
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import app.log2.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionUtils
import app.settings.MultiTargetHandler

object DeviceIdManager {
    /** The manager itself, for Java callers that write DeviceIdManager.instance. */
    @JvmField val instance: DeviceIdManager = this
    /**
     * Monitor held by getPhoneId's slow path and by DeviceTask type 0; Java monitors are
     * reentrant, so DeviceTask can call getPhoneId while already holding it.
     */
    @JvmField val lock: Any = Any()
    /**
     * Volatile so a value written in saveIds on a worker thread is seen without the lock; stays
     * null until saveIds gets a non-empty phone id.
     */
    @Volatile @JvmField var phoneId: String? = null
    /**
     * Read once from the "uid" key when the object is first used; the setters below change only
     * this field, not the store.
     */
    @JvmField var uid: String
    /**
     * Null until saveIds receives a non-empty device id; DeviceTask type 0 resets it to null when
     * the phone id changes.
     */
    @Volatile @JvmField var deviceId: String? = null

    init {
        uid = (MultiTargetHandler.sInstance.target as MMKV).decodeString("uid", "")!!
    }

    /** uid for Java callers that read and write it through accessors. */
    @JvmStatic fun getUid(): String = uid

    @JvmStatic fun setUid(value: String) {
        uid = value
    }

    /** The signed-in user's id under the name login code uses; the same value as uid. */
    var currentUid: String
        get() = uid
        set(value) {
            uid = value
        }

    fun updateUid(uid: String) {
        this.uid = uid
    }

    /** The access token the login stored, or "" when signed out. */
    @JvmStatic
    fun getToken(): String {
        // Read from the store on every call rather than cached, so a newly written token is seen
        // on the next call.
        return (MultiTargetHandler.sInstance.target as MMKV).decodeString("app_access_token", "") ?: ""
    }

    @JvmStatic
    fun getDeviceId(): String {
        return deviceId ?: ""
    }

    @JvmStatic
    fun computeDeviceHash(phoneId: String, deviceId: String): String {
        val hash: String
        // Both blank gives "", so a broadcast with no extras passes the checksum test with blank
        // ids, which loadIds then rejects because the phone id is blank.
        if (phoneId.isBlank() && deviceId.isBlank()) {
            hash = ""
        } else {
            // For phoneId "x" and an empty deviceId, the inner string is "A- x  " with two
            // trailing spaces.
            hash = Md5Utils.getMD5("A-" + Md5Utils.getMD5("A- $phoneId $deviceId "))
        }
        return hash
    }

    fun init(context: ContextWrapper) {
        // The check keeps repeated init calls from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ThreadUtils.execute(DeviceTask(context, 0))
    }

    @JvmStatic
    fun getPhoneId(): String {
        if (Looper.myLooper() == Looper.getMainLooper()) Logger.logWarn("DO NOT get phone id in the main thread!")
        val current = phoneId
        // Fast path without the lock once a non-blank id is cached.
        if (current != null && !current.isBlank()) return current
        synchronized(lock) {
            // Re-read under the lock, since another thread may have saved an id while this one
            // waited.
            val locked = phoneId
            if (locked == null || locked.isBlank()) {
                val context = ModuleApplication.getModuleApplication()
                Logger.logErrorArgs("Error phoneId after init!")
                val data = loadIds(context!!)
                // loadIds always returns a non-blank first id, so saveIds caches it and later
                // calls take the fast path.
                saveIds(context, data)
                return data[0]
            }
            return locked
        }
    }

    @JvmStatic
    fun loadIds(context: ContextWrapper): Array<String> {
        // Read id from persistent storage
        val arr1: Array<String>? = try {
            val arr = arrayOf("", "")
            arr[0] = (MultiTargetHandler.sInstance.target as MMKV).decodeString("KEY_PHONE_ID", "")!!
            arr[1] = (MultiTargetHandler.sInstance.target as MMKV).decodeString("KEY_DEVICE_ID", "")!!
            arr
        } catch (e: Exception) {
            null
        }
        // A row counts only when its phone id is non-blank, and a stored device id alone is
        // ignored; exceptions here and below fall through to the next source.
        if (arr1 != null && arr1.isNotEmpty() && !arr1[0].isBlank()) {
            return arr1
        }
        // Read id from the sticky keep-id broadcast
        val arr2: Array<String>? = try {
            // With a null receiver this only returns the current sticky intent for the action, or
            // null when there is none.
            val intent = context.registerReceiver(null, IntentFilter("com.dorrador.bigbang.ACTION_KEEP_ID"))
            val phoneId = intent?.getStringExtra("p").orEmpty()
            val deviceId = intent?.getStringExtra("d").orEmpty()
            val checkSum = intent?.getStringExtra("c").orEmpty()
            if (computeDeviceHash(phoneId, deviceId) == checkSum) {
                arrayOf(phoneId, deviceId)
            } else {
                arrayOf("", "")
            }
        } catch (e: Exception) {
            null
        }
        if (arr2 != null && arr2.isNotEmpty() && !arr2[0].isBlank()) {
            return arr2
        }
        // Read id from external storage
        if (PermissionUtils.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            val arr3 = DeviceIdHelper.loadIds(context)
            if (arr3 != null && arr3.isNotEmpty() && !arr3[0].isBlank()) {
                return arr3
            }
        }
        // Read id from device
        val phoneId = DeviceUtils.getUniqueDeviceId("A-", true)
        // Ids of 8 characters or fewer are passed over.
        if (!phoneId.isNullOrBlank() && phoneId.length > 8) {
            return arrayOf(phoneId, "")
        }
        // Fallback id
        var phoneId2 = "R-${System.currentTimeMillis()}_${Build.FINGERPRINT.replace("/", "_")}"
        // Keeps the first 99 characters.
        if (phoneId2.length >= 100) phoneId2 = phoneId2.substring(0, 99)
        return arrayOf(phoneId2, "")
    }

    @JvmStatic
    fun saveIds(context: ContextWrapper, data: Array<String>) {
        val phoneId = data[0]
        val deviceId = data[1]
        if (phoneId == this.phoneId && deviceId == this.deviceId) {
            return
        }
        // An empty phone id discards the whole pair, including any device id.
        if (TextUtils.isEmpty(phoneId)) {
            return
        }
        this.phoneId = phoneId
        // An empty device id keeps the previously cached one, but the BackgroundTask still gets
        // the empty value.
        if (!TextUtils.isEmpty(deviceId)) {
            this.deviceId = deviceId
        }
        ThreadUtils.execute(BackgroundTask(phoneId, deviceId, context))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun flashToFile(event: PermissionGrantedEvent) {
        if (event.hasWritePermission()) {
            val context = ModuleApplication.getModuleApplication()
            // Nothing is queued until a phone id has been cached.
            val phoneId = this.phoneId ?: return
            val deviceId = this@DeviceIdManager.deviceId ?: ""
            ThreadUtils.execute(BackgroundTask(context, phoneId, 0, deviceId))
        }
    }
}
