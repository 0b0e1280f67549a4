/*
 * Converts a ScanFile's stored signature JSON array to ImageSignature objects and back, and hands
 * out strictly increasing timestamps for new signatures. parseSignatures reads each entry with
 * defaults for missing keys, sets its display scale from the file's final image size and sorts the
 * list. toJson writes the same keys that parseSignatures reads.
 */
package app.file.share.task

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

object SignatureJsonUtils {

    /**
     * 解析签名生成签名列表
     */
    @JvmStatic
    fun parseSignatures(scanFile: ScanFile?): MutableList<ImageSignature?> {
        val signatures: MutableList<ImageSignature?> = ArrayList()
        val signatureJson = if (scanFile != null) scanFile.signatures else null
        // A null file, or a null or empty signature string, yields an empty mutable list rather
        // than null.
        if (scanFile == null || signatureJson.isNullOrEmpty()) {
            return signatures
        }

        // Malformed top-level JSON is not caught here; the JSONArray constructor throws
        // JSONException to the caller.
        val signaturesArray = JSONArray(signatureJson)
        for (i in 0..<signaturesArray.length()) {
            val signatureObj = signaturesArray.optJSONObject(i)
            // Entries that are not JSON objects are skipped.
            if (signatureObj == null) {
                continue
            }
            try {
                val id = signatureObj.optLong("id")
                val uuid = signatureObj.optString("uuid")
                val timestamp = signatureObj.optLong("timeId")
                // A missing updateTime falls back to timeId. Other missing keys give 0, except
                // optDouble, which gives NaN.
                val updateTime = signatureObj.optLong("updateTime", timestamp)
                val tintColor = signatureObj.optInt("color")
                val translateX = signatureObj.optDouble("transX").toFloat()
                val translateY = signatureObj.optDouble("transY").toFloat()
                val scale = signatureObj.optDouble("scale").toFloat()
                val rotation = signatureObj.optDouble("rotation").toFloat()
                val docRotation = signatureObj.optInt("docRotation")
                val bold = signatureObj.optInt("bold")
                // Entries without imageW or imageH default to the file's final image size.
                val imageToolWidth = signatureObj.optInt(
                    "imageW", scanFile.finalImageWidth
                )
                val imageToolHeight = signatureObj.optInt(
                    "imageH", scanFile.finalImageHeight
                )

                val signature = ImageSignature(
                    id,
                    uuid,
                    timestamp,
                    updateTime,
                    tintColor,
                    translateX,
                    translateY,
                    scale,
                    rotation,
                    docRotation,
                    bold,
                    imageToolWidth,
                    imageToolHeight
                )
                // 将变形后的签名尺寸存起来，同计算基准进行比较显示位置
                signature.updateDisplayScale(
                    scanFile.finalImageWidth,
                    scanFile.finalImageHeight
                )
                signatures.add(signature)
            } catch (e: Exception) {
                // An entry that throws during construction is logged and dropped, and the
                // remaining entries still load.
                LogUtils.e("SignatureUtils", e)
            }
        }
        // Only non-null items are added, so the list can be sorted by ImageSignature's own
        // ordering.
        if (signatures.size > 1) {
            Collections.sort(signatures as MutableList<ImageSignature>)
        }
        return signatures
    }

    /**
     * Holds the last value returned by uniqueTimestamp and is shared by all callers; it is -1
     * until the first call.
     */
    @JvmField
    var lastTimestamp: Long = -1

    /**
     * 生成唯一的签名时间戳
     */
    @JvmStatic
    @Synchronized
    fun uniqueTimestamp(): Long {
        // Two calls in the same millisecond 1000 return 1000 and then 1001. If the next clock
        // reading is also 1001, that call returns 1002.
        var currentTimestamp = System.currentTimeMillis()
        // 确保新的时间戳与上一个不同，避免时间戳重复
        if (currentTimestamp <= lastTimestamp) {
            // A value not above the previous one is moved to one past the previous value.
            currentTimestamp = lastTimestamp + 1
        }
        lastTimestamp = currentTimestamp
        return currentTimestamp
    }

    /**
     * JSONArray 序列化
     */
    @JvmStatic
    fun toJson(signatures: MutableList<ImageSignature?>?): String {
        // Null or empty input gives an empty string, which parseSignatures reads back as no
        // signatures.
        if (signatures.isNullOrEmpty()) {
            return ""
        }
        val signaturesArray = JSONArray()
        for (signature in signatures) {
            val signatureObj = JSONObject()
            // A null element makes the !! throw NullPointerException.
            signatureObj.put("id", signature!!.id)
            signatureObj.put("uuid", signature!!.uuid)
            signatureObj.put("timeId", signature.timeId)
            signatureObj.put("updateTime", signature.updateTime)
            signatureObj.put("color", signature.color)
            signatureObj.put("transX", signature.transX)
            signatureObj.put("transY", signature.transY)
            signatureObj.put("scale", signature.scale)
            signatureObj.put("rotation", signature.rotation)
            signatureObj.put("docRotation", signature.docRotation)
            signatureObj.put("bold", signature.bold)
            signatureObj.put("imageW", signature.imageW)
            signatureObj.put("imageH", signature.imageH)
            signaturesArray.put(signatureObj)
        }
        return signaturesArray.toString()
    }
}
