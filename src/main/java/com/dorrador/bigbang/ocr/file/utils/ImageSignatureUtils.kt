/*
 * Converts the JSON array held in a ScanFile's signatures string into a sorted list of
 * ImageSignature objects, and writes such a list back out using the same keys, so the two methods
 * round-trip. nextTimeId hands out millisecond ids. It uses the shared lastTimeMillis field so
 * that each call returns a value above the one before.
 */
package com.dorrador.bigbang.ocr.file.utils

import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import app.log2.Logger
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

object ImageSignatureUtils {

    /**
     * Last value returned by nextTimeId. The start value of -1 lets the first clock reading pass
     * unchanged.
     */
    @JvmField
    var lastTimeMillis = -1L

    @JvmStatic
    fun parseSignatures(file: ScanFile?): ArrayList<ImageSignature> {
        val signatures = ArrayList<ImageSignature>()
        val signaturesStr = file?.let { it.signatures } ?: ""
        val length = signaturesStr.length
        if (length != 0) {
            val jsonArray = JSONArray(signaturesStr)
            val size = jsonArray.length()
            for (i in 0 until  size){
                try {
                    // Elements that are not JSON objects are skipped rather than failing the whole
                    // list.
                    val signObj = jsonArray.optJSONObject(i) ?: continue
                    // Missing int and long keys read as 0, and missing double keys read as NaN.
                    // updateTime falls back to timeId, and imageW/imageH fall back to the file's
                    // final image size. file!! cannot fail here, because a null file gives an
                    // empty string and the loop never runs.
                    val signature = ImageSignature(
                        signObj.optLong("id"),
                        signObj.optString("uuid"),
                        signObj.optLong("timeId"),
                        signObj.optLong("updateTime", signObj.optLong("timeId")),
                        signObj.optInt("color"),
                        signObj.optDouble("transX").toFloat(),
                        signObj.optDouble("transY").toFloat(),
                        signObj.optDouble("scale").toFloat(),
                        signObj.optDouble("rotation").toFloat(),
                        signObj.optInt("docRotation"), 
                        signObj.optInt("bold"),
                        signObj.optInt("imageW", file!!.finalImageWidth),
                        signObj.optInt("imageH", file.finalImageHeight),
                    )
                    signature.updateDisplayScale(file.finalImageWidth, file.finalImageHeight)
                    signatures.add(signature)
                } catch (e: Exception) {
                    Logger.logErrorArgs("SignatureUtils", e)
                }
            }
            // Sorting uses ImageSignature's own natural ordering.
            if (signatures.size > 1) {
                Collections.sort(signatures)
            }
        }
        return signatures;
    }


    @JvmStatic
    @Synchronized
    fun nextTimeId(): Long {
        var timeMillis = System.currentTimeMillis()

        // A reading not above the previous value is moved to one past it: previous 1001 and
        // clock 1000 gives 1002.
        if (timeMillis <= lastTimeMillis) {
            timeMillis = lastTimeMillis + 1
        }
        lastTimeMillis = timeMillis
        return timeMillis
    }

    @JvmStatic
    fun signaturesToJson(signatures: List<ImageSignature>?): String {
        if (signatures == null || signatures.isEmpty()) {
            return ""
        }
        val jsonArray = JSONArray()
        signatures.forEach {
            val obj = JSONObject()
            obj.put("id", it.id)
            obj.put("uuid", it.uuid)
            obj.put("timeId", it.timeId)
            obj.put("updateTime", it.updateTime)
            obj.put("color", it.color)
            obj.put("transX", it.transX)
            obj.put("transY", it.transY)
            obj.put("scale", it.scale)
            obj.put("rotation", it.rotation)
            obj.put("docRotation", it.docRotation)
            obj.put("bold", it.bold)
            obj.put("imageW", it.imageW)
            obj.put("imageH", it.imageH)
            jsonArray.put(obj)
        }
        return jsonArray.toString()
    }
}
