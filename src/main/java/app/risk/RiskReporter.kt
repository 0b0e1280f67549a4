package app.risk

import android.content.Context
import android.net.NetworkInfo
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import app.common2.CommonUtils2
import app.filter.TypeFilter
import app.helper.RomAdapter
import app.httplog.HttpLogger
import app.log2.Logger
import app.logcat.LogcatPrinter
import app.riskmodel.RiskRequestParams
import app.riskmodel.RiskResult
import app.riskservice.RiskTokenRequester
import app.rpc.ReportRpcClient
import app.settings.MultiTargetHandler
import app.sticker.StickerTouchListener
import app.tasks2.BackgroundTask
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzji
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.file.ui.view.sticker.StickerView
import com.dorrador.bigbang.ocr.pay.network.NetworkManager
import okhttp3.Request
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap

class RiskReporter : Transformer<Any, Any>, TypeFilter, RomAdapter, StickerTouchListener, RiskTokenRequester {

    /**
     * This method blocks the calling thread for up to about 300 seconds. It returns null when
     * riskCtxParam is null or when no report result arrives. An interrupt during the wait is
     * rethrown.
     */
    @Throws(InterruptedException::class)
    override fun requestRiskToken(riskCtxParam: RiskRequestParams?): RiskResult? {
        var reportRequest: DataReportRequest? = null
        var riskResult: RiskResult? = null
        if (riskCtxParam != null) {
            reportRequest = DataReportRequest().also {
                it.os = riskCtxParam.os
                it.rpcVersion = riskCtxParam.rpcVersion
                it.bizType = "1"
                val bizData = HashMap<String, String>()
                it.bizData = bizData
                bizData["apdid"] = riskCtxParam.apdid
                bizData["apdidToken"] = riskCtxParam.apdidToken
                bizData["umidToken"] = riskCtxParam.umidToken
                bizData["dynamicKey"] = riskCtxParam.dynamicKey
                it.deviceData = riskCtxParam.deviceData
            }
        }

        val client = rpcClient
        val reportRequest2: DataReportResult?
        if (reportRequest == null) {
            reportRequest2 = null
        } else {
            // rpcClient must be set once a request exists. Polling happens only when its service
            // is present.
            if ((client!!.service as DataReportService?) != null) {
                // The shared result is cleared before the task starts, so the loop waits for this
                // call's reply.
                ReportRpcClient.result = null
                Thread(BackgroundTask(client, reportRequest, 1)).start()
                // 每50毫秒检查一次结果，直到拿到结果或超时
                var i = 300000
                while (ReportRpcClient.result == null && i >= 0) {
                    Thread.sleep(50L)
                    i -= 50
                }
            }
            reportRequest2 = ReportRpcClient.result
        }
        // These defaults stay in place when the result carries no resultData.
        val riskTokenParam = RiskResult()
        riskTokenParam.success = false
        riskTokenParam.resultCode = ""
        riskTokenParam.apseDegrade = ""
        if (reportRequest2 != null) {
            riskTokenParam.success = reportRequest2.success
            riskTokenParam.resultCode = reportRequest2.resultCode
            val resultData = reportRequest2.resultData
            if (resultData != null) {
                riskTokenParam.apdid = resultData["apdid"]
                riskTokenParam.apdidToken = resultData["apdidToken"]
                riskTokenParam.dynamicKey = resultData["dynamicKey"]
                riskTokenParam.timeInterval = resultData["timeInterval"]
                riskTokenParam.webrtcUrl = resultData["webrtcUrl"]
                riskTokenParam.extraInfo = ""
                val drmSwitches = resultData["drmSwitch"]
                // Characters 0 and 2 are copied as one-character strings. "abc" gives "a" and "c",
                // while "ab" sets only the first.
                if (CommonUtils2.isNotBlank(drmSwitches)) {
                    if (drmSwitches!!.length >= 1) {
                        riskTokenParam.drmSwitchFirst = "" + drmSwitches[0]
                    }
                    if (drmSwitches.length >= 3) {
                        riskTokenParam.drmSwitchThird = "" + drmSwitches[2]
                    }
                }
                // apseDegrade stays "" unless the key is present.
                if (resultData.containsKey("apse_degrade")) {
                    riskTokenParam.apseDegrade = resultData["apse_degrade"]
                }
            }
            riskResult = riskTokenParam
        }
        return riskResult
    }


    override fun onTouchDown(stickerView: StickerView, motionEvent: MotionEvent) {

    }

    override fun onTouchUp(stickerView: StickerView, motionEvent: MotionEvent) {
        // Only touch-up acts; down and move are ignored.
        stickerView.performIconAction()
    }

    override fun onTouchMove(stickerView: StickerView, motionEvent: MotionEvent) {

    }


    override fun isAccepted(value: Any?): Boolean {
        // Only NetworkInfo and null pass this filter.
        return value is NetworkInfo || value == null
    }

    override fun apply(t: Any): Any {
        // Any input that is not a zzji throws ClassCastException.
        val queryProductDetailsResult = (t as zzji).zzM()
        return queryProductDetailsResult
    }

    // 从努比亚设备的OAID内容提供者查询设备标识
    override fun getDeviceOaid(context: Context?): String? {
        var device_ids_grnid: String? = null
        if (context == null) {
            return null
        }
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        val cursor = context.contentResolver
            .query(uri, null, null, null, null)
        // Only the first row is read. A null cursor yields null.
        if (cursor != null) {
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
        @JvmField
        var rpcClient: ReportRpcClient? = null

        @JvmStatic
        fun onPurchasesQueried(billingResult: BillingResult, list: List<*>) {
            Logger.logInfoArgs(
                ("PurchasesUpdatedListener ok "
                        + ("onQueryPurchasesResponse$billingResult") + ("p1$list"))
            )
            if (billingResult.a == 0) {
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

            // The value is written only while is_first_entry_app is true, which is also the
            // default when the key is absent. A null or empty str leaves the stored value
            // unchanged.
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
            // Segments ["a", "b"] give "/a/b - ", and an empty list gives "".
            val path = segments.joinToString("") { "/$it" }.let { if (it.isNotEmpty()) "$it - " else "" }
            val messageHeader = if (!isBlank(headers)) {
                "Headers:${HttpLogger.lineSeparator}${formatLines(headers)}"
            } else ""

            return ("${path}is success : $isSuccessful - Received in: ${tookMs}ms${HttpLogger.doubleLineSeparator}Status Code: $code / $message" + "${HttpLogger.doubleLineSeparator}$messageHeader")
                .split(HttpLogger.lineSeparator).toTypedArray()
        }

        @JvmStatic
        fun logChunks(tag: String, chunks: Array<String>, isRequest: Boolean) {
            chunks.forEach { chunk ->
                // 请求按每段110个字符拆分输出，否则整行输出
                val lineSplit = if (isRequest) 110 else maxOf(chunk.length, 1)
                val chunkCount = chunk.length / lineSplit

                for (i in 0..chunkCount) {
                    var max = (i + 1) * lineSplit
                    if (max > chunk.length) {
                        max = chunk.length
                    }
                    val counter = HttpLogger.tagIndex
                    // The counter wraps at 4, so tagPrefixes needs at least four entries, and
                    // successive lines rotate through them.
                    if ((counter.get() as Number).toInt() >= 4) {
                        counter.set(0)
                    }
                    val prefix = HttpLogger.tagPrefixes[(counter.get() as Number).toInt()]
                    counter.set((counter.get() as Number).toInt() + 1)
                    LogcatPrinter.println("$prefix$tag", "\u2502 " + chunk.substring(i * lineSplit, max))
                }
            }
        }

        @JvmStatic
        fun formatLines(input: String): String {
            val lines = input.split(HttpLogger.lineSeparator).toTypedArray()
            return buildString {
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
            return TextUtils.isEmpty(input.subSequence(startIndex, endIndex + 1).toString())
        }


        @JvmStatic
        fun md5(input: String?): String {
            var result = ""
            if (!TextUtils.isEmpty(input)) {
                try {
                    val md5bytes = MessageDigest
                        .getInstance("MD5")
                        .digest(input!!.toByteArray())
                    val builder = StringBuilder()
                    for (b in md5bytes) {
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
