/*
 * Holds stateless one-line helpers: a file existence check, intent creation, dialog display,
 * request body creation, list and map building, and event posting. Many of them join a prefix, or
 * a caller's StringBuilder, with a value and pass the text to one of several logging libraries
 * under the given tag. Helpers that take a StringBuilder append to the caller's builder, so
 * reusing that builder carries earlier text into the next message.
 */
package cn.peldevo.commons.intent

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import app.log2.Logger
import app.util3.CommonUtils2
import com.huawei.hms.support.log.HMSLog
import com.huawei.secure.android.common.ssl.util.e
import com.tencent.smtt.utils.TbsLog
import com.vivo.analytics.a.e.b4002
import com.vivo.upgradelibrary.common.log.Logger as UpgradeLogger
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage
import io.reactivex.ObservableEmitter
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response

object CommonHelper {
    fun fileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    /**
     * Appends the exception message to the caller's builder, which keeps the added text after the
     * call; a null message appends "null".
     */
    fun Exception.logExceptionMessage(stringBuilder: StringBuilder, TAG: String?) {
        b4002.b(TAG, stringBuilder.append(this.message).toString())
    }

    fun logBoolean(message: String, TAG: String?, flag: Boolean) {
        b4002.a(TAG, StringBuilder(message).append(flag).toString())
    }

    fun logThrowable(stringBuilder: StringBuilder, throwable: Throwable, TAG: String?) {
        b4002.b(TAG, stringBuilder.append(throwable.message).toString())
    }

    fun newActionIntent(action: String): Intent {
        return Intent().also { it.action = action }
    }

    /**
     * The dialog is shown before cancelable and the content view are set, so both apply to the
     * already showing dialog, which is then returned.
     */
    fun showDialog(
        builder: AlertDialog.Builder,
        cancelable: Boolean,
        view: View
    ) = builder.create().also { dialog ->
        dialog.show()
        dialog.setCancelable(cancelable)
        dialog.setContentView(view)
    }

    fun getRootDirPath(loginSn: String?): String {
        return CommonUtils2.getFileContentsManager().getRootDir()
    }

    fun concatList(prefix: String, list: ArrayList<*>): String {
        return StringBuilder(prefix).append(list).toString()
    }

    /**
     * contentToString prints the elements: prefix "a=" with [1, 2] gives "a=[1, 2]", whereas
     * appending the array itself would print its identity.
     */
    fun concatArray(prefix: String, array: Array<Any?>): String {
        return StringBuilder(prefix).append(array.contentToString()).toString()
    }

    /**
     * Stores the given value under key, replacing any list already there, and returns a different
     * new list with capacity listSize that holds only element.
     */
    fun putAndCreateList(
        key: Int,
        map: HashMap<Int, ArrayList<String>>,
        value: ArrayList<String>,
        listSize: Int,
        element: String
    ): ArrayList<String> {
        map.put(key, value)
        return ArrayList<String>(listSize).apply { add(element) }
    }

    fun createEmptyMap(prefix: String, resultCode: ObservableEmitter<*>): HashMap<Any, Any> {
        return HashMap()
    }

    fun createRequestBody(
        companion: MediaType.Companion,
        mediaType: String,
        json: String?,
        requestBodyExt: RequestBody.Companion,
        content: String
    ): RequestBody {
        // toMediaTypeOrNull gives null for a malformed type. The json!! line throws
        // NullPointerException when json is null, before any body is built, and json is otherwise
        // unused.
        val type = with(companion) { mediaType.toMediaTypeOrNull() }
        json!!
        return requestBodyExt.create(type, content)
    }

    /**
     * Appends the product: 2.5 and 4 add 10.0.
     */
    fun addProduct(a: Float, b: Float, amounts: ArrayList<Float>) {
        amounts.add(a * b)
    }

    fun logInt(value: Int, prefix: String, TAG: String?) {
        HMSLog.i(TAG, StringBuilder(prefix).append(value).toString())
    }

    /**
     * Example: a startTime of 1000 and a current time of 1250 append 250, then message, to the
     * caller's builder.
     */
    fun logElapsed(startTime: Long, stringBuilder: StringBuilder, message: String, TAG: String?) {
        e.a(TAG, stringBuilder.append(System.currentTimeMillis() - startTime).append(message).toString())
    }

    fun logWithCause(cause: Exception, message: String, stringBuilder: String, logLevel: Exception) {
        // The leading empty string turns the + chain into string concatenation of message, cause
        // and logLevel, which is passed with stringBuilder as the first argument.
        UpgradeLogger.error(stringBuilder, "" + message + cause + logLevel)
    }

    fun Exception.logError(stringBuilder: StringBuilder, TAG: String?) {
        HMSLog.e(TAG, stringBuilder.append(this.message).toString())
    }

    fun postEvent(value: String, key: Int, eventBus: EventBus) {
        eventBus.post(EventMessage(value, key))
    }

    fun createBuilder(prefix: String, message: String) {
        StringBuilder(prefix)
    }

    fun logDebug(message: String, text: String, TAG: String?) {
        Logger.logError(TAG, StringBuilder(message).append(text).toString())
    }

    fun logInfoBoolean(message: String, TAG: String?, flag: Boolean) {
        TbsLog.i(TAG, StringBuilder(message).append(flag).toString())
    }

    fun discardBuilder(prefix: String, built: Boolean) {
        StringBuilder(prefix)
    }

    fun logBuilder(stringBuilder: StringBuilder, message: String, TAG: String?) {
        Logger.logError(TAG, stringBuilder.append(message).toString())
    }

    fun logStackTrace(stringBuilder: StringBuilder, throwable: Throwable, TAG: String?) {
        // Logs the full stack trace text, not just the message.
        TbsLog.i(TAG, stringBuilder.append(Log.getStackTraceString(throwable)).toString())
    }

    /**
     * A set keeps one copy of each value, so duplicate arguments add fewer than four entries.
     */
    fun addAllToSet(set: HashSet<String>, element1: String, element2: String, element3: String, element4: String) {
        set.add(element1)
        set.add(element2)
        set.add(element3)
        set.add(element4)
    }

    fun emitResponseBody(await: Response<*>, resultCode: ObservableEmitter<Any>) {
        // body() is null for an unsuccessful response; the !! then throws NullPointerException and
        // nothing is emitted.
        return resultCode.onNext(await.body()!!)
    }
}
