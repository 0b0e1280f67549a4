/*
 * Translates between sync operation records and local items. applyFlowToFolder writes a received
 * OperationFlow onto a Folder, and flowFromScanFile builds an outgoing OperationFlow from a
 * ScanFile. Both decide which fields to copy from the operation type string: "move" and "delete"
 * carry only identity and placement data, "rename" adds the title, and any other value is treated
 * as a create or full update. typeToCode and codeToType map the document type name to and from the
 * integer code stored in the flow, and both fall back to the doc_scan entry for unknown input.
 */
package app.file.share.task

import android.text.TextUtils
import android.util.Base64
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFileContent
import java.util.LinkedHashMap

/**
 * Static utilities for converting operation flows to folder changes and scan files to operation flows.
 */
object OperationFlowConverter {

    /**
     * 操作流转换成文件夹修改
     */
    @JvmStatic
    fun applyFlowToFolder(flow: OperationFlow?, folder: Folder): Folder? {
        // A null flow returns null and leaves the folder untouched. Otherwise the folder that was
        // passed in is mutated and the same instance is returned.
        if (flow == null) {
            return null
        }
        // Id, update time, parent and version are copied for every operation type, before the
        // type-specific branch runs.
        folder.id = flow.fid
        folder.updateTime = flow.updateTime
        folder.parentFileId = flow.pid
        folder.version = flow.version
        // Any opType not listed falls to else and overwrites all descriptive fields.
        when (flow.opType) {
            "move" -> {}
            "rename" -> {
                folder.name = flow.title
                // Update name only
            }

            "delete" -> {}
            else -> {
                // New Add or Update, Update other fields
                folder.createTime = flow.createTime
                folder.name = flow.title
                // The integer code is turned back into a type name. For example, code 5 gives
                // "photo_translate", and an unknown code such as 9 gives "doc_scan".
                folder.type = codeToType(flow.type)
                folder.uid = flow.uid
                // syncStatus is reset to 0 on a full update, whatever the flow holds.
                folder.syncStatus = 0
                folder.syncTime = flow.syncTime
                folder.size = flow.size
                folder.cardType = flow.cardType
            }
        }
        return folder
    }

    @JvmStatic
    fun typeToCode(type: String): Int {
        // Unknown strings map to 0, the same code as "doc_scan", so a round trip through
        // codeToType turns them into "doc_scan".
        return when (type) {
            "doc_scan" -> 0
            "table" -> 1
            "recognize" -> 2
            "certificate" -> 3
            "photo_repair_scan" -> 4
            "photo_translate" -> 5
            "photo_oral_correction" -> 6
            "paper_erasure" -> 7
            "normal" -> -1
            else -> 0
        }
    }

    @JvmStatic
    fun codeToType(code: Int): String {
        // Inverse of typeToCode for codes -1 to 7; any other code falls back to "doc_scan".
        return when (code) {
            0 -> "doc_scan"
            1 -> "table"
            2 -> "recognize"
            3 -> "certificate"
            4 -> "photo_repair_scan"
            5 -> "photo_translate"
            6 -> "photo_oral_correction"
            7 -> "paper_erasure"
            -1 -> "normal"
            else -> "doc_scan"
        }
    }

    /**
     * 操作流封装
     */
    @JvmStatic
    fun flowFromScanFile(scanFile: ScanFile, opType: String, uid: String): OperationFlow {
        val flow = OperationFlow()
        // Each call generates a new id, so two calls for the same file produce distinct flows.
        flow.id = AppUtils.generateUuid()
        flow.fid = scanFile.fileId
        flow.uid = uid
        flow.type = typeToCode(scanFile.type)
        flow.pid = scanFile.parentFileId
        flow.status = 0
        flow.updateTime = scanFile.updateTime
        flow.opType = opType
        flow.fType = 3 // Always file type
        flow.title = scanFile.fileName
        flow.createTime = scanFile.createTime
        flow.size = scanFile.fileSize.toInt()
        flow.syncTime = scanFile.syncTime
        flow.cardType = scanFile.cardType

        // Recognition results are written for every opType as a JSON object with keys "table" then
        // "text". LinkedHashMap keeps that insertion order in the output.
        val recognizeContent: MutableMap<String, String> =
            LinkedHashMap<String, String>()
        recognizeContent.put("table", scanFile.excelResult)
        recognizeContent.put("text", scanFile.recognize)
        flow.recognizeContent = JsonUtils.toJson(recognizeContent)
        when (opType) {
            "delete" -> {}
            "move" -> {}
            "rename" -> {
                flow.title = scanFile.fileName
                // Only title changed
            }

            else -> {
                // New Add or Update, Update other fields
                val content: ScanFileContent = ScanFileContent()
                content.setCoords(scanFile.coords)
                content.setGroupId(scanFile.groupId)
                content.setCropCoords(scanFile.cropCoords)
                content.setColor(scanFile.color)
                content.setAngle(scanFile.angle)
                content.setInitAngle(scanFile.initAngle)
                content.setWatermark(scanFile.watermark)
                content.setRepairFlag(scanFile.repairFlag)
                content.setRequest(scanFile.request)
                content.setErrorMsg(scanFile.errorMsg)
                content.setHaveA4Image(scanFile.haveA4Image)
                content.setApplyColorStatus(scanFile.applyColorStatus)
                content.setFilterColorFailMsg(scanFile.filterColorFailMsg)
                content.setOrgCardType(scanFile.orgCardType)
                if (!TextUtils.isEmpty(scanFile.recognize)) {
                    content.setHasRecText()
                }
                if (!TextUtils.isEmpty(scanFile.excelResult)) {
                    content.setHasRecTable()
                }
                val jsonString: String? = JsonUtils.toJson(content)

                // The JSON is encoded as UTF-8 bytes, and NO_WRAP keeps the Base64 result on one
                // line with no line breaks.
                flow.content = Base64.encodeToString(
                    jsonString!!.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )

                // The log records the JSON text before it was encoded.
                LogUtils.a(
                    true,
                    "Convert",
                    StringBuilder("<scanFileToContent> after encode, scanFileId = ")
                        .append(scanFile.fileId).append(", content = ").append(jsonString)
                        .toString()
                )
            }
        }
        return flow
    }
}
