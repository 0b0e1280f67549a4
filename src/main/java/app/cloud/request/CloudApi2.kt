/*
 * Facade over the cloud storage backend. It builds one Retrofit CloudApi service and wraps the
 * DownloadScanFile, FetchContent, DownloadFile, UploadFileObservable and FileUploadSubscriber
 * sources in RxJava Observables, whose sources run only when subscribed. It also has helpers that
 * turn a FileBean into a request map, derive a file type from a fid suffix, read the device and
 * user ids and a timestamp, and AES-encrypt content with a key taken from a request id.
 * uploadFile, deleteFile and downloadFile clear CloudRetrofitManager.cloudEnabled; uploadOcrFile
 * and uploadContent leave it unchanged.
 */
package app.cloud.request

import android.text.TextUtils
import android.util.Base64
import android.util.Log

import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.CryptoUtils
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager

import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.CloudRetrofitHolder
import com.dorrador.bigbang.ocr.cloud.network.CloudRetrofitManager
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.R
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile

import io.reactivex.Observable

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CloudApi2 {
    /**
     * Created once, when the object is first used, and shared by every caller.
     */
    @JvmField
    val service: CloudApi =
        CloudRetrofitHolder.retrofit.create(CloudApi::class.java)

    @JvmField
    var uidEmptyMsg = "uid 为空"

    /**
     * Resolved from resources once, at object initialization, so a later locale change does not
     * update it.
     */
    @JvmField
    var syncServerErrorTip =
        ModuleApplication.getApplication().getString(R.string.sync_server_error_tip)


    /**
     * 下载scan文件
     * @param fid
     * @param destFilePath
     * @param scanFile
     * @param successAction
     * @param failAction
     */
    fun uploadFile(
        fid: String,
        destFilePath: String,
        scanFile: ScanFile,
        successAction: () -> Unit,
        failAction: () -> Unit,
    ): Observable<RspMsg<*>> {
        // The flag is cleared as soon as this method is called, even if the returned Observable is
        // never subscribed; the DownloadScanFile source runs once per subscription.
        CloudRetrofitManager.cloudEnabled = false
        return Observable.create(
            DownloadScanFile(
                failAction,
                fid,
                destFilePath,
                scanFile,
                successAction
            )
        ) as Observable<RspMsg<*>>
    }

    /**
     * 删除文件
     */
    fun deleteFile(fid: String): Observable<RspMsg<*>> {
        CloudRetrofitManager.cloudEnabled = false
        return Observable.create(FetchContent(fid)) as Observable<RspMsg<*>>
    }

    /**
     * FileBean实体赋值map
     */
    @JvmStatic
    fun fileBeanToMap(fileBean: FileBean): HashMap<String, Any> {
        // String fields are added only when TextUtils.isEmpty is false, so a null or empty fid,
        // pid, title, optype or content is left out, while the other fields are always written.
        // Example: a bean with fid "" gives a map with no "fid" key but with "size", "version" and
        // the time fields present.
        val map = HashMap<String, Any>()
        if (!TextUtils.isEmpty(fileBean.fid)) {
            map["fid"] = fileBean.fid
        }
        if (!TextUtils.isEmpty(fileBean.pid)) {
            map["pid"] = fileBean.pid
        }
        if (!TextUtils.isEmpty(fileBean.title)) {
            map["title"] = fileBean.title
        }
        map["size"] = fileBean.size
        map["ftype"] = fileBean.ftype
        map["sub_type"] = fileBean.sub_type
        map["card_type"] = fileBean.card_type
        map["version"] = fileBean.version
        if (!TextUtils.isEmpty(fileBean.optype)) {
            map["optype"] = fileBean.optype
        }
        if (!TextUtils.isEmpty(fileBean.content)) {
            map["content"] = fileBean.content
        }
        map["mtime"] = fileBean.mtime
        map["synctime"] = fileBean.synctime
        map["utime"] = fileBean.utime
        return map
    }

    /**
     * AES加密
     */
    @JvmStatic
    fun aesEncrypt(requestId: String, content: String): String {
        var encryptedBase64: String? = null
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            // The key and the IV both come from this digest of requestId, so the same requestId
            // always gives the same key and IV.
            val keySha256 = CryptoUtils.sha256Hex(requestId)

            // A digest of 32 or more chars is cut to its first 32, and a shorter one is padded
            // with '0' to exactly 32. Hex chars are one byte each in UTF-8, so a 64-char digest
            // gives a 32-byte key, which selects AES-256.
            val SECRET_KEY = if (keySha256.length < 32) {
                val sb = StringBuilder(keySha256)
                var i = 0
                val length = keySha256.length
                while (i < 32 - length) {
                    sb.append("0")
                    i++
                }
                sb.toString()
            } else {
                keySha256.substring(0, 32)
            }
            val skeySpec = SecretKeySpec(SECRET_KEY.toByteArray(), "AES")

            // Same rule at 16 chars, the AES block size that CBC requires for the IV.
            val IV = if (keySha256.length < 16) {
                val sb = StringBuilder(keySha256)
                var i = 0
                val length = keySha256.length
                while (i < 16 - length) {
                    sb.append("0")
                    i++
                }
                sb.toString()
            } else {
                keySha256.substring(0, 16)
            }

            val iv = IvParameterSpec(IV.toByteArray())

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)

            val encrypted = cipher.doFinal(content.toByteArray())

            // NO_WRAP keeps the Base64 output on a single line.
            encryptedBase64 = Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(CryptoUtils.TAG, CryptoUtils.TAG + e)
        }
        // Any failure is logged and becomes an empty result instead of an exception.
        return encryptedBase64 ?: ""
    }

    @JvmStatic
    fun getFileType(fid: String): String {
        val fileType: String
        // The suffix match ignores case, so "abc-OCR" gives "ocr". No suffix ends another, so the
        // check order does not change the result.
        if (fid.endsWith("-org", ignoreCase = true)) {
            fileType = "org"
        } else if (fid.endsWith("-ocr", ignoreCase = true)) {
            fileType = "ocr"
        } else if (fid.endsWith("-a4", ignoreCase = true)) {
            fileType = "a4"
        } else if (fid.endsWith("-txt", ignoreCase = true)) {
            fileType = "txt"
        } else if (fid.endsWith("-excel", ignoreCase = true)) {
            fileType = "excel"
        } else if (fid.endsWith("-sort", ignoreCase = true)) {
            //支持sort名称
            fileType = "sort"
        } else {
            // An unknown suffix yields an empty type and is logged as an error.
            fileType = ""
            LogUtils.e(true, "NetworkManager", "<getFileType> error type, fid = $fid")
        }
        return fileType
    }

    @JvmStatic
    fun getDeviceId(): String {
        return DeviceIdManager.getPhoneId()
    }

    @JvmStatic
    fun getUserId(): String {
        val uid: String = AppUtils.getId()
        return uid
    }

    @JvmStatic
    val timestamp: String
        /** 当前时间戳（毫秒） */
        get() {
            // Recomputed on every read, as milliseconds since the epoch in a decimal string.
            val timestampTemp = System.currentTimeMillis().toString()
            return timestampTemp
        }

    /**
     * 下载
     * @param fid
     * @param destFilePath
     */
    fun downloadFile(fid: String, destFilePath: String): Observable<RspMsg<*>> {
        CloudRetrofitManager.cloudEnabled = false
        return Observable.create(DownloadFile(fid, destFilePath)) as Observable<RspMsg<*>>
    }

    /**
     * 上传ocr文件
     * @param fid
     * @param filePath
     */
    fun uploadOcrFile(fid: String, filePath: String): Observable<RspMsg<ResultBean>> {
        return Observable.create(UploadFileObservable(filePath, fid)) as Observable<RspMsg<ResultBean>>
    }

    /**
     * 上传文件
     * @param fid
     * @param content
     * @param filePath
     */
    fun uploadContent(
        fid: String,
        content: String,
        filePath: String
    ): Observable<RspMsg<ResultBean>> {
        return Observable.create(FileUploadSubscriber(content, filePath, fid)) as Observable<RspMsg<ResultBean>>
    }
}
