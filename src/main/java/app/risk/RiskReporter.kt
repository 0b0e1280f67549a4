/*
 * Reads the Nubia device OAID from its content provider and offers static helpers. One helper
 * stores the first queried Play Billing purchase in NetworkManager. Another saves the new-user
 * guide type in MMKV-backed settings while first entry is still flagged. The rest format OkHttp
 * requests and responses into log lines, and hash strings to MD5 hex. The formatters share
 * HttpLogger's separators: they build one text block, indent headers through formatLines, skip
 * blank headers via isBlank, and split the block back into an array of lines.
 */
package app.risk

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.helper.RomAdapter
import app.httplog.HttpLogger
import app.log2.Logger
import app.settings.MultiTargetHandler
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.pay.network.NetworkManager
import okhttp3.Request
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap

/**
 * The Nubia OAID reader (RomAdapter) with the app's billing, guide and HTTP-log helpers. The
 * merged class's other roles (an Alipay risk-token requester, a billing transformer, a type filter
 * and a sticker touch listener) were taken out: nothing constructs them or calls them.
 */
class RiskReporter : RomAdapter {

    // 从努比亚设备的OAID内容提供者查询设备标识
    override fun getDeviceOaid(context: Context?): String? {
        var device_ids_grnid: String? = null
        if (context == null) {
            return null
        }
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        val cursor = context.contentResolver
            .query(uri, null, null, null, null)
        if (cursor != null) {
            // Only the first row is read; an empty cursor or a null cursor yields null.
            if (cursor.moveToNext()) {
                device_ids_grnid =
                    cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
            }
            cursor.close()
        }
        return device_ids_grnid
    }

    companion object {

        @JvmField
        var instance: RiskReporter? = null
        /** The report service AppUtils2.getInstance sets up before instance. */
        @JvmField
        var reportService: Any? = null

        @JvmStatic
        fun onPurchasesQueried(billingResult: BillingResult, list: List<*>) {
            Logger.logInfoArgs(
                ("PurchasesUpdatedListener ok "
                        + ("onQueryPurchasesResponse$billingResult") + ("p1$list"))
            )
            // Response code 0 is Play Billing's OK. Only then is a purchase kept, and only the
            // first one, cast to Purchase. Empty lists and errors clear the stored purchase.
            if (billingResult.responseCode == 0) {
                if (list.size > 0) {
                    NetworkManager.purchase = list[0] as Purchase
                } else {
                    NetworkManager.purchase = null
                }
            } else {
                NetworkManager.purchase = null
            }
        }

        @JvmStatic
        fun saveNewUserGuide(str: String?) {

            // The guide type is saved only while "is_first_entry_app" decodes to true, which is
            // also the default when the key is absent. The settings target must be an MMKV
            // instance, or the cast throws.
            if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_first_entry_app", true)) {
                return
            }
            if (!TextUtils.isEmpty(str)) {
                MultiTargetHandler.sInstance.putString("new_user_guide_type", str)
            }
        }

        @JvmStatic
        fun formatRequest(request: Request): Array<String> {
            val requestMethod = "Method: @${request.method}"
            val headers = request.headers.toString()
            // Gives "Method: @GET", then a double separator, then the headers block if the headers
            // are not blank. The text is then split into separate lines.
            return ("$requestMethod" +
                    "${HttpLogger.doubleLineSeparator}${if (isBlank(headers)) "" else "Headers:${HttpLogger.lineSeparator}${formatLines(headers)}"}")
                .split(HttpLogger.lineSeparator).toTypedArray()
        }

        @JvmStatic
        fun formatResponse(
            headers: String,
            tookMs: Long,
            code: Int,
            isSuccessful: Boolean,
            segments: List<String>,
            message: String
        ): Array<String> {
            // Segments ["v1", "pay"] give "/v1/pay - ", and no segments give an empty prefix.
            val path = segments.joinToString("") { "/$it" }.let { if (it.isNotEmpty()) "$it - " else "" }
            val messageHeader = if (!isBlank(headers)) {
                "Headers:${HttpLogger.lineSeparator}${formatLines(headers)}"
            } else ""

            return ("${path}is success : $isSuccessful - Received in: ${tookMs}ms${HttpLogger.doubleLineSeparator}Status Code: $code / $message" + "${HttpLogger.doubleLineSeparator}$messageHeader")
                .split(HttpLogger.lineSeparator).toTypedArray()
        }

        @JvmStatic
        fun formatLines(input: String): String {
            val lines = input.split(HttpLogger.lineSeparator).toTypedArray()
            return buildString {
                // With three lines, the first gets a top-corner mark, the middle one a branch mark
                // and the last a bottom-corner mark. A single line gets a horizontal mark instead.
                // Every line ends with "\n".
                if (lines.size > 1) {
                    lines.forEachIndexed { index, line ->
                        val sign = when (index) {
                            0 -> "\u250c "
                            lines.size - 1 -> "\u2514 "
                            else -> "\u251c "
                        }
                        append("$sign$line\n")
                    }
                } else {
                    lines.forEach { line ->
                        append("\u2500 $line\n")
                    }
                }
            }
        }

        @JvmStatic
        fun isBlank(input: String?): Boolean {

            if (input == null || TextUtils.isEmpty(input) || "\n" == input || "\t" == input) {
                return true
            }
            var startIndex = 0
            var endIndex = input.length - 1
            var startFound = false
            // Trims characters at or below 0x20 from both ends. First startIndex advances past
            // leading ones; once a visible character is found, endIndex moves back past trailing
            // ones. For "  a ", startIndex stops at 2 and endIndex at 2, which leaves "a", so the
            // result is false.
            while (startIndex <= endIndex) {
                val index = if (startFound) endIndex else startIndex
                val match = input[index].code <= 0x20
                if (!startFound) {
                    if (match) {
                        startIndex++
                    } else {
                        startFound = true
                    }
                } else if (!match) {
                    break
                } else {
                    endIndex--
                }
            }
            // If every character was whitespace, startIndex ends at endIndex + 1. The slice is
            // then empty and the result is true; for "   ", the slice is (3, 3).
            return TextUtils.isEmpty(input.subSequence(startIndex, endIndex + 1).toString())
        }


        @JvmStatic
        fun md5(input: String?): String {
            var result = ""
            // Null or empty input returns "", and so does a missing MD5 provider. Otherwise the
            // result is 32 lowercase hex characters.
            if (!TextUtils.isEmpty(input)) {
                try {
                    val md5bytes = MessageDigest
                        .getInstance("MD5")
                        .digest(input!!.toByteArray())
                    val builder = StringBuilder()
                    for (b in md5bytes) {
                        // Masking with 0xff turns a negative byte into 0..255, so -1 becomes "ff".
                        // Single digits are padded, so 10 becomes "0a".
                        var hex = Integer.toHexString(b.toInt() and 0xff)
                        if (hex.length == 1) {
                            hex = "0$hex"
                        }
                        builder.append(hex)
                    }
                    result = builder.toString()
                } catch (t: NoSuchAlgorithmException) {
                    t.printStackTrace()
                }
            }
            return result
        }
    }
}
