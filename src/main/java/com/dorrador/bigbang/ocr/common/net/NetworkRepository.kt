/*
 * A multi-role helper that keeps four untyped slots, context, payload, primary and secondary,
 * which each method casts to what its role needs. The chosen constructor or caller decides the
 * role: shared preferences (SharedPreferences, Editor, file name), a registry of calls keyed by
 * string, a photo-repair callback (presenter, result bean, input Bitmap, ScanFile), image
 * compression (source list, Application, target directory, listener) or an appending log writer
 * (LogWriter, file name, File, BufferedWriter). A method called on an instance set up for another
 * role fails with a ClassCastException. The companion holds a lazy singleton in the call-registry
 * role and a helper that checks Retrofit responses.
 */
package com.dorrador.bigbang.ocr.common.net

import net.jalvovia.NetworkClient
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.api.ImageApi
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity
import com.dorrador.bigbang.ocr.file.ui.presenter.CleanablePresenter
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean
import image.compress.listener.OnCompressListener
import android.graphics.BitmapFactory
import app.fileview.DeleteView
import okhttp3.ResponseBody
import org.json.JSONObject
import app.repair.RepairCallback
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import strings.StringUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class NetworkRepository : RepairCallback {

    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var context: Any? = null
    @JvmField
    var payload: Any? = null

    /**
     * Arguments map in the order context, payload, primary, secondary, which differs from the
     * field order above.
     */
    constructor(any: Any?, any1: Any?, any2: Any?, any3: Any?) {
        context = any
        payload = any1
        primary = any2
        secondary = any3
    }

    /**
     * primary becomes the key-to-CallHolder map used by registerCall, attachCall and cancelCall;
     * payload is replaced by the ImageApi. Double-checked locking creates the shared NetworkClient
     * only once.
     */
    constructor() : this(
        HashMap<Any, Any>(),
        null,
        HashMap<Any, Any>(),
        HashMap<Any, Any>()
    ) {
        if (NetworkClient.instance == null) {
            synchronized(NetworkClient::class.java) {
                if (NetworkClient.instance == null) {
                    NetworkClient.instance = NetworkClient()
                }
            }
        }
        // Every instance made this way shares the one Retrofit instance of the NetworkClient.
        payload = (NetworkClient.instance.retrofit as Retrofit).create(ImageApi::class.java)
    }

    /**
     * Handles a finished repair. The presenter's lastTime is set to the time elapsed since the
     * bean's requestStartTime. If the presenter's cacheMap marks this input bitmap as removed, the
     * results are only recycled. Otherwise the colour result is saved and the view is told whether
     * it is valid.
     */
    override fun onResult(resultBean: RepairPhotoResultBean) {
        val middleTimeMillis = System.currentTimeMillis()
        val bean = payload as RepairPhotoResultBean
        val presenter = context as CleanablePresenter
        presenter.lastTime = middleTimeMillis - bean.requestStartTime!!
        val inputBitmap = primary as Bitmap
        // The cacheMap key is the input bitmap's hashCode as a decimal string.
        val bitmapTag = inputBitmap.hashCode().toString()
        var isRemoved = false
        if (presenter.cacheMap != null) {
            isRemoved = presenter.cacheMap!!.containsKey(bitmapTag) && presenter.cacheMap!![bitmapTag] as Boolean
        }
        if (isRemoved) {
            // paused is reset on this branch only, while onError resets it on both branches.
            presenter.paused = false
            BitmapUtils.recycleBitmap(inputBitmap)
            BitmapUtils.recycleBitmaps(
                resultBean.colorBitmap,
                resultBean.resBitmap,
                resultBean.superResolutionBitmap
            )
        } else {
            if (presenter.view != null) {
                (presenter.view as DeleteView).hideLoading()
            }
            val scanFile: ScanFile = secondary as ScanFile

            // Example: createTime 42 and fileName a.jpg give <root>/42/tempPhoto/a.jpg.
            BitmapUtils.saveJpeg(
                resultBean.colorBitmap,
                StringBuilder().append(app.util3.CommonUtils2.getFileContentsManager().getRootDir()).append("/").append(scanFile.createTime).append("/tempPhoto/").append(scanFile.fileName).toString(),
                true
            )
            if (presenter.view != null) {
                val colorValid = BitmapUtils.isBitmapValid(resultBean.colorBitmap)
                (presenter.view as OldPicResultActivity).onColorRepaired(
                    colorValid,
                    "",
                    null
                )
            }
            BitmapUtils.recycleBitmap(inputBitmap)
            BitmapUtils.recycleBitmaps(
                resultBean.colorBitmap,
                resultBean.resBitmap,
                resultBean.superResolutionBitmap
            )
        }
        // The bitmaps in the request bean are recycled on both branches.
        BitmapUtils.recycleBitmaps(bean.colorBitmap, bean.resBitmap, bean.superResolutionBitmap)
    }

    /**
     * Preference role. When context is null, primary stays null, so getString returns an empty
     * string and removePreference does nothing.
     */
    constructor(context: Context?, fileName: String?) {
        this.primary = null
        this.secondary = null
        this.payload = fileName
        this.context = context
        if (context != null) {
            // The file name doubles as the preferences name and stays in payload, so
            // commitPreferences can reopen the same file.
            this.primary = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        }
    }

    companion object {
        @Volatile
        private var instance: NetworkRepository? = null

        @JvmStatic
        fun getInstance(): com.dorrador.bigbang.ocr.common.net.NetworkRepository? {
            if (instance == null) {
                synchronized(com.dorrador.bigbang.ocr.common.net.NetworkRepository::class.java) {
                    if (instance == null) {
                        instance = com.dorrador.bigbang.ocr.common.net.NetworkRepository()
                    }
                }
            }

            return instance
        }

        @JvmStatic
        fun extractBody(response: Response<ResponseBody>?): ResponseBody? {
            if (response == null) {
                Log.e("NetworkRepository", "downloadFile failed get a null response")
                return null
            }
            if (!response.isSuccessful) {
                Log.e("NetworkRepository", "downloadFile failed response is not success")
                return null
            }
            val body = response.body()
            if (body == null) {
                Log.e("NetworkRepository", "downloadFile failed, get a null body")
                return null
            }
            return body
        }
    }

    /**
     * shared preferences string value
     */
    fun getString(key: String?): String {
        // Returns an empty string when there are no preferences, the key is missing or the stored
        // value is blank.
        var res: String? = null
        if (primary != null) {
            res = (primary as SharedPreferences).getString(key, "")
            if (!StringUtils.isBlank(res)) {
                return res.toString()
            }
        }
        return ""
    }

    /**
     * shared preferences commit
     */
    fun commitPreferences() {


        var commitTime = System.currentTimeMillis()
        // Commits the edits queued by removePreference synchronously. The editor stays in
        // secondary, so later removals queue on it again.
        if (secondary != null) {
            (secondary as SharedPreferences.Editor).commit()
        }

        if (primary != null) {
            val ctx = context as Context?
            if (ctx != null) {
                // Reloads the preferences from the context under the stored name.
                primary = ctx.getSharedPreferences((payload as String?), Context.MODE_PRIVATE)
            }
        }
    }

    /**
     * Handles a failed repair. The elapsed time is recorded and paused is cleared. A live request
     * reports failure with errorMsg to the view, while a removed request only has its input bitmap
     * recycled.
     */
    override fun onError(errorMsg: String) {
        val middleTimeMillis = System.currentTimeMillis()
        val bean = payload as RepairPhotoResultBean
        val presenter = context as CleanablePresenter
        presenter.lastTime = middleTimeMillis - bean.requestStartTime!!
        val inputBitmap = primary as Bitmap
        val bitmapTag = inputBitmap.hashCode().toString()
        var isRemoved = false
        if (presenter.cacheMap != null) {
            isRemoved = presenter.cacheMap!!.containsKey(bitmapTag) && presenter.cacheMap!![bitmapTag] as Boolean
        }
        presenter.paused = false
        if (!isRemoved) {
            if (presenter.view != null) {
                (presenter.view as DeleteView).hideLoading()
                (presenter.view as OldPicResultActivity).onColorRepaired(
                    false,
                    errorMsg,
                    null
                )
            }
        } else {
            BitmapUtils.recycleBitmap(inputBitmap)
        }
        BitmapUtils.recycleBitmaps(bean.colorBitmap, bean.resBitmap, bean.superResolutionBitmap)
    }

    /**
     * 清除本地数据
     * @param key
     */
    fun removePreference(key: String?) {
        // Blank keys and the key "t" are ignored. The editor is created lazily on first use, and a
        // removal takes effect only after commitPreferences.
        if (!StringUtils.isBlank(key) && "t" != key) {
            if (secondary == null && primary != null) {
                secondary = (primary as SharedPreferences).edit()
            }
            if (secondary != null) {
                (secondary as SharedPreferences.Editor).remove(key)
            }
        }
    }

    fun cancelCall(key: String?) {
        // Does nothing when the key was never registered or no call was attached to its holder.
        val hand = primary as HashMap<String?, CallHolder>
        val callHolder = hand[key]
        if (callHolder != null) {
            val call = callHolder.call
            call?.cancel()
        }
    }

    /**
     * 关闭writer
     */
    fun closeWriter() {
        // Close errors are printed and not rethrown. All slots except context are cleared
        // afterwards, so openFileWriter can run again on the same LogWriter.
        if (secondary != null) {
            try {
                (secondary as BufferedWriter).close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        this.secondary = null
        this.payload = null
        this.primary = null
    }

    fun compressImages() {
        // Needs context to hold the list filled by addImageSources, secondary a listener or null,
        // primary the output directory, and payload an Application when any source is a Uri.
        val targetDir = primary as String?
        val sources = context as ArrayList<Any>?
        val listener = secondary as OnCompressListener?
        val mainHandler = Handler(Looper.getMainLooper())

        // A null or empty list reports a NullPointerException to the listener and queues no work.
        if (sources == null || sources.size == 0) {
            listener?.onError(NullPointerException("image file cannot be null"))
            return
        }

        val iterator = sources!!.iterator()
        while (iterator.hasNext()) {
            val source = iterator.next()
            // SERIAL_EXECUTOR runs the sources one at a time, in list order; the listener hears on
            // the main thread.
            AsyncTask.SERIAL_EXECUTOR.execute {
                mainHandler.post { listener?.onStart() }
                try {
                    // Each task captures its own source, so removing it from the list below does
                    // not affect the task; the list is empty once the loop ends.
                    val result = compressImage(source, targetDir)
                    mainHandler.post { listener?.onSuccess(result) }
                } catch (e: Throwable) {
                    // Any Throwable is caught, including a decode failure from compressImage, and
                    // goes to the listener's onError.
                    mainHandler.post { listener?.onError(e) }
                }
            }
            iterator.remove()
        }
    }

    /** A file up to 100 KB is kept as it is; anything else is written to targetDir as a JPEG at quality 60. */
    private fun compressImage(source: Any, targetDir: String?): File {
        if (source !is Uri) {
            val file = if (source is File) source else File(source as String)
            // The limit is 102400 bytes. A 150 KB file goes on to be decoded, while a Uri is
            // decoded whatever its size.
            if (file.length() <= 100 * 1024) return file
        }
        val bitmap = if (source is Uri) {
            (payload as Application).contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
        } else {
            BitmapFactory.decodeFile(source.toString())
        } ?: throw IOException("cannot decode image $source")
        // The name is the current millisecond count followed by a random number from 0 to 999.
        val out = File(targetDir, "${System.currentTimeMillis()}${(Math.random() * 1000).toInt()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
        return out
    }

    /**
     * 添加图片源文件
     */
    fun addImageSources(source: ArrayList<Any>) {
        // String, File and Uri are added as they are. Any other type throws, leaving earlier items
        // already added.
        for (src in source) {
            // A Bitmap is rejected, even though the exception message lists it.
            if (src is String || src is File || src is Uri) {
                (context as ArrayList<Any>).add(src)
            } else {
                throw IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap")
            }
        }
    }

    fun openFileWriter(fileName: String): Boolean {
        this.payload = fileName
        // The log file goes under the LogWriter's logDir, and its path is kept in primary for
        // closeWriter and any reopen.
        val logFile: File = File((context as app.logging2.LogWriter).logDir, fileName)
        this.primary = logFile
        if (!logFile.exists()) {
            try {
                val parentFile: File = (primary as File).getParentFile()
                if (!parentFile.exists()) {
                    // Missing parent directories are created before the file itself.
                    parentFile.mkdirs()
                }
                (primary as File).createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                // Any failure here or in opening the writer clears the slots through closeWriter
                // and returns false.
                closeWriter()
                return false
            }
        }
        try {
            // The true flag opens the file for appending, so earlier log lines are kept.
            this.secondary = BufferedWriter(FileWriter((primary as File), true))
        } catch (e: Exception) {
            e.printStackTrace()
            closeWriter()
            return false
        }

        return true
    }

    /**
     * Registering an existing key replaces its holder without cancelling the call attached to the
     * old one.
     */
    fun registerCall(key: String?) {
        val callHolder = CallHolder()
        val timeMillis = System.currentTimeMillis()
        (primary as HashMap<String?, CallHolder>)[key] = callHolder
    }

    fun unregisterCall(key: String?) {
        (primary as HashMap<String?, CallHolder>).remove(key)
    }

    /**
     * Must follow registerCall for the same key; for an unknown key the call is dropped silently.
     */
    fun attachCall(key: String?, call: Call<*>?) {
        val callHolder = (primary as HashMap<String?, CallHolder>)[key]
        if (callHolder != null) {
            callHolder.call = call
        }
    }

    // 参数未使用，不做任何初始化
    constructor(flag: Int)
}
