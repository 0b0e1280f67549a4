/*
 * Keeps a phone id and a second device id in memory and mirrors them into three stores: the MMKV
 * key-value store, a sticky broadcast intent and a JSON file under the service provider's root
 * path. init registers for permission events and, on a background thread, asks DeviceUtils for an
 * identifier. If that identifier differs from the current phone id it replaces it; otherwise the
 * existing ids are re-read and copied to every store. resolvePhoneIds tries MMKV, the sticky
 * broadcast, the file and DeviceUtils in turn, and finally builds an id from the time and build
 * fingerprint. saveIds updates the volatile fields at once and writes the stores in the
 * background, and flashToFile rewrites the file once write permission is granted.
 */
package app.session

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import app.device.DeviceUtils2
import app.util2.AppUtils
import app.settings.MultiTargetHandler
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import app.common.FileUtils
import app.permission.PermissionUtils
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import java.io.File
import java.nio.charset.StandardCharsets
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

internal object DeviceIdManager {

    /**
     * Cached phone id; volatile so the unlocked fast-path read in getPhoneId sees values that
     * saveIds wrote on other threads. It stays null or blank until init's task or a first
     * getPhoneId call resolves it.
     */
    @Volatile
    private var phoneId: String? = null
    /**
     * Cached second id. saveIds sets it only when non-empty, and init resets it to null after a
     * fresh device identifier replaces the phone id.
     */
    @Volatile
    private var deviceId: String? = null
    /**
     * Serializes resolution so that init and getPhoneId do not resolve and save ids at the same
     * time. init calls getPhoneId while already holding it, which works because JVM monitors are
     * reentrant.
     */
    private val lock = Any()

    /**
     * Read once, from key "uid", when the object is first used; later changes to the stored value
     * are not seen unless uid is reassigned.
     */
    var uid: String = (MultiTargetHandler.sInstance.target as MMKV).decodeString("uid", "")!!

    // 由 p、d 生成校验值，二者都为空时返回空串
    private fun buildId(p: String, d: String): String {
        var ret = ""
        if (!p.isNullOrBlank() || !d.isNullOrBlank()) {
            // The check value is an MD5 of a prefixed MD5 over both ids in p-then-d order, so a
            // reader must pass the ids in the same order for the value to match.
            val tmp = "A-" + DeviceUtils2.md5("A- $p $d ")
            ret = DeviceUtils2.md5(tmp)
        }
        return ret
    }

    /**
     * Returns the cached phone id, or resolves and saves ids under the lock if it is still blank.
     * The field is read again inside the lock, so a value stored by another thread while this one
     * waited is returned without resolving again.
     */
    fun getPhoneId(): String {
        // Resolution can read files and broadcasts, but on the main thread this only logs a
        // warning and goes on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtils.w("DO NOT get phone id in the main thread!")
        }
        // 正常不会阻塞
        if (phoneId.isNullOrBlank()) {
            var p: String? = null
            synchronized(lock) {
                p = phoneId
                if (p.isNullOrBlank()) {
                    val context = ModuleApplication.getModuleApplication()
                    // 初始化前，获取手机或者设备唯一 ID
                    LogUtils.e("Error phoneId after init!")
                    // The resolved phone id is returned directly; saveIds has already set phoneId
                    // synchronously, and only the store writes are still running in the
                    // background.
                    val ids = resolvePhoneIds(context)
                    saveIds(context, ids)
                    return ids[0]
                }
            }
            // p holds the value another thread stored while this one waited for the lock.
            return p!!
        } else {
            return phoneId!!
        }
    }

    /**
     * Registers this object on EventBus so that flashToFile receives events, then reconciles the
     * ids on a background thread. A null identifier skips reconciliation entirely. A blank one, or
     * one of 8 characters or fewer, only resyncs the ids already stored.
     */
    fun init(context: Context) {
        LogUtils.d("init called with: this = $this")

        // EventBus rejects a second registration of the same subscriber, so repeated init calls
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ThreadUtils.execute(object : ThreadUtils.Task<Boolean>() {
            override fun doInBackground(): Boolean {
                // Holding the lock stops a concurrent getPhoneId from resolving while the ids are
                // being replaced here.
                synchronized(lock) {
                    // 初始化前，通过设备接口获取唯一 ID
                    val deviceIdentifier: String? = DeviceUtils.getDeviceIdentifier("A-", false)
                    if (deviceIdentifier != null) {
                        if (!deviceIdentifier.isNullOrBlank() && deviceIdentifier.length > 8) {
                            // 判断获取的id是否与当前id（phoneId）不同
                            if (deviceIdentifier != getPhoneId()) {
                                LogUtils.log(
                                    true, "change old phone id",
                                    "init called, old phone id change : new = $deviceIdentifier"
                                )

                                // 直接保存新获取的id：sp, sticky, file
                                val currentIds = resolvePhoneIds(context)
                                // Only the phone id is replaced; the second id read from the
                                // stores is kept and written back with it.
                                currentIds[0] = deviceIdentifier
                                saveIds(context, currentIds)

                                // The cached second id is cleared after saving, but the stores
                                // still receive the second id taken from currentIds.
                                deviceId = null
                            } else {
                                // 读取sp, sticky, file中其一的所有已有id，并保存到其他两处存储方式
                                val currentIds = resolvePhoneIds(context)
                                saveIds(context, currentIds)
                            }
                        } else {
                            // An identifier that is blank or too short is not used, so the
                            // existing ids are only copied to all stores.
                            val currentIds = resolvePhoneIds(context)
                            saveIds(context, currentIds)
                        }
                    }
                }

                LogUtils.d("init id finish: p = $phoneId, d = $deviceId")

                return true
            }

            override fun onSuccess(result: Boolean?) {
            }

        })
    }

    // 依次从 sp、sticky 广播、文件、设备接口获取 id，都没有则随机生成
    @SuppressLint("MissingPermission", "HardwareIds", "SDCardPath")
    fun resolvePhoneIds(context: Context): Array<String> {
        // get from sp
        var array: Array<String>? = null
        // Any exception while reading MMKV, including a failed cast of the handler's target, sets
        // array to null and moves on to the next source.
        try {
            array =
                arrayOf<String>(
                    "",
                    ""
                )
            array[0] = (MultiTargetHandler.sInstance.target as MMKV).decodeString("KEY_PHONE_ID", "")!!
            array[1] = (MultiTargetHandler.sInstance.target as MMKV).decodeString("KEY_DEVICE_ID", "")!!

        } catch (e: Exception) {
            array = null
        }
        // The MMKV result is used only when its phone id is non-blank; a stored second id on its
        // own is not enough.
        if (array != null && !array.isNullOrEmpty() && !array[0].isNullOrBlank())
            LogUtils.d("init id from sp: p = ${array[0]}, d = ${array[1]}")
        else {
            // get from sticky
            var stickyIds: Array<String>?
            try {
                // Registering a null receiver only returns the current sticky intent for the
                // action, or null if none has been sent.
                val sticky = context.registerReceiver(
                    null,
                    IntentFilter(ACTION_KEEP_ID)
                )
                val p = sticky?.getStringExtra("p") ?: ""
                val d = sticky?.getStringExtra("d") ?: ""
                val c = sticky?.getStringExtra("c") ?: ""
                // Extras are accepted only when c equals buildId(p, d); otherwise both become
                // empty, so an altered or partial intent falls through to the file.
                stickyIds = if (buildId(p, d) == c) arrayOf(p, d) else arrayOf("", "")
            } catch (e: Exception) {
                stickyIds = null
            }
            if (stickyIds != null && !stickyIds.isNullOrEmpty() && !stickyIds[0].isNullOrBlank()) {
                LogUtils.d("init id from sticky: p = ${stickyIds[0]}, d = ${stickyIds[1]}")
                array = stickyIds
            } else {
                // get from file
                if (IdFileStore.hasStoragePermission(context)) {
                    // try get from file
                    val fileArray = IdFileStore.readIdFile(context)
                    // A valid file result returns at once; like the device and generated cases, it
                    // is persisted only when the caller passes it to saveIds.
                    if (fileArray != null && !fileArray.isNullOrEmpty() && !fileArray[0].isNullOrBlank()) {
                        LogUtils.d("init id from file: p = ${fileArray[0]}, d = ${fileArray[1]}")
                        return fileArray
                    }
                }
                // get from device
                val deviceIdentifier: String? = DeviceUtils.getDeviceIdentifier("A-", true)
                if (deviceIdentifier.isNullOrBlank() || deviceIdentifier.length <= 8) {
                    //随机生成
                    val builder = "R-${System.currentTimeMillis()}_${Build.FINGERPRINT.replace("/", "_")}"
                    LogUtils.d("init id from random: p = $builder")
                    // The generated id is capped at 99 characters: a 120-character string keeps
                    // indices 0 to 98, and a 60-character one is kept whole.
                    array = if (builder.length >= 100) {
                        arrayOf(
                            builder.substring(0, 99),
                            ""
                        )// 容错，防止 fingerprint 导致超出100位
                    } else {
                        arrayOf(builder, "")
                    }
                } else {
                    LogUtils.d("init id from device: p = $deviceIdentifier")
                    //动态获取成功，则返回
                    array = arrayOf(deviceIdentifier, "")
                }
            }
        }
        // The second id is empty on both the device and the generated paths.
        return array
    }

    /**
     * Skips everything when both ids already equal the cache or when the phone id is empty. With
     * an empty second id, MMKV and the file keep their previous second id, while the sticky intent
     * is rewritten with d empty.
     */
    private fun saveIds(context: Context, array: Array<String>) {
        val p = array[0]
        val d = array[1]
        if (p == phoneId && d == deviceId) {
            return
        }
        if (TextUtils.isEmpty(p)) {
            return
        }
        phoneId = p
        if (!TextUtils.isEmpty(d)) {
            deviceId = d
        }

        ThreadUtils.execute(object : ThreadUtils.Task<Boolean>() {
            override fun doInBackground(): Boolean {
                val sb = StringBuilder()
                sb.append("p = $p, d = $d, ")

                var ret = false

                // write to sp
                try {
                    if (!p.isNullOrBlank()) {
                        (MultiTargetHandler.sInstance.target as MMKV).encode("KEY_PHONE_ID", p)
                    }
                    if (!d.isNullOrBlank()) {
                        (MultiTargetHandler.sInstance.target as MMKV).encode("KEY_DEVICE_ID", d)
                    }

                    // ret marks that both MMKV writes ran without throwing.
                    ret = true
                } catch (e: Exception) {

                }
                if (ret) {
                    sb.append("sp success, ")
                } else {
                    sb.append("sp failed, ")
                }

                // write to sticky
                ret = false
                try {
                    // Removes the previous sticky intent before sending a new one with p, d and
                    // the check value c that resolvePhoneIds verifies.
                    context.removeStickyBroadcast(Intent(ACTION_KEEP_ID))
                    val i = Intent(ACTION_KEEP_ID)
                    val c = buildId(p, d)
                    i.putExtra("p", p)
                    i.putExtra("d", d)
                    i.putExtra("c", c)
                    context.sendStickyBroadcast(i)

                    ret = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (ret) {
                    sb.append("sticky success, ")
                } else {
                    sb.append("sticky failed, ")
                }

                // write to file
                if (IdFileStore.hasStoragePermission(context)) {
                    // writeIdFile merges with the existing file, so a blank id here keeps the
                    // value already stored there.
                    val fileRes = IdFileStore.writeIdFile(context, p, d)

                    if (fileRes) {
                        sb.append("file success.")
                    } else {
                        sb.append("file failed.")
                    }
                } else {
                    sb.append("file no permission.")
                }

                // Always returns true; the result of each store is only recorded in the summary
                // text.
                return true
            }

            override fun onSuccess(result: Boolean?) {
            }

        })
    }

    /**
     * The same action string is used to write the sticky intent in saveIds and to read it back in
     * resolvePhoneIds.
     */
    private val ACTION_KEEP_ID = "com.dorrador.bigbang.ACTION_KEEP_ID"

    /**
     * Runs on the main thread for each PermissionGrantedEvent. When the event reports write
     * permission, it copies the cached ids to the file in the background. Nothing is written while
     * phoneId is null, and a null second id is passed as empty, which writeIdFile replaces with
     * the second id already on file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun flashToFile(event: PermissionGrantedEvent) {
        if (event.hasWritePermission()) {
            val application = ModuleApplication.getModuleApplication()
            val phone = phoneId
            if (phone == null) {
                return
            }
            val device = deviceId ?: ""
            ThreadUtils.execute(object : ThreadUtils.Task<Boolean>() {
                override fun doInBackground(): Boolean {
                    var res = false
                    // Checked again on the worker thread, because the file needs both read and
                    // write permissions while the event only reports write.
                    if (IdFileStore.hasStoragePermission(application)) {
                        res = IdFileStore.writeIdFile(
                            application,
                            phone,
                            device
                        )
                    }
                    return res
                }

                override fun onSuccess(result: Boolean?) {
                    LogUtils.d("flashToFile: p = $phone, d = $device")
                }
            })
        }
    }

    /**
     * Stores the ids as a JSON object with keys p, d and c in a file whose path is the service
     * provider's root path with ".id" appended.
     */
    internal object IdFileStore {
        /**
         * Returns null when the file is missing, unreadable or not valid JSON, and two empty
         * strings when c does not match buildId of the stored ids.
         */
        fun readIdFile(context: Context): Array<String>? {
            try {
                val idContent = File(AppUtils.getServiceProvider().rootPath + ".id")
                    .readText(StandardCharsets.UTF_8)
                val obj = JSONObject(idContent)
                val p = obj.optString("p", "")
                val d = obj.optString("d", "")
                val c = obj.optString("c", "")
                return if (buildId(p, d) == c) arrayOf(p, d) else arrayOf("", "")
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Merges with the ids already on file: a blank argument keeps the stored value. For
         * example, writing p = X with an empty d over a file holding Y and Z saves X and Z with a
         * new check value. Any exception returns false.
         */
        fun writeIdFile(context: Context, phoneId: String, deviceId: String): Boolean {
            try {
                var array = readIdFile(context)
                if (array == null) {
                    array = arrayOf("", "")
                }
                val p = if (phoneId.isNullOrBlank()) array[0] else phoneId
                val d = if (deviceId.isNullOrBlank()) array[1] else deviceId
                val c = buildId(p, d)
                val idFile = File(AppUtils.getServiceProvider().rootPath + ".id")
                val obj = JSONObject()
                obj.put("p", p)
                obj.put("d", d)
                obj.put("c", c)
                return FileUtils.writeString(obj.toString(), idFile.path, false)
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * Requires both read and write external storage; every file read and write in this object
         * is guarded by this check.
         */
        fun hasStoragePermission(context: Context): Boolean {
            return PermissionUtils.checkPermissions(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

    }
}
