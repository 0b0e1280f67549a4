/*
 * Sorts a document type string into the normal, scan or office group by a case-insensitive
 * comparison with a fixed list for each group. A null or empty string is false for every check. No
 * name appears in two lists, so at most one check is true for a given string.
 */
package app.file.api

import android.text.TextUtils

/**
 * 文档类型检查器
 * 用于检查文档类型是否为扫描类型、普通类型或办公文档类型
 */
object FileTypeChecks {
    /**
     * True only for "normal" in any letter case, e.g. NORMAL.
     */
    @JvmStatic
    fun isNormalType(docType: String?): Boolean {
        if (TextUtils.isEmpty(docType)) {
            return false
        }
        return "normal".equals(docType, ignoreCase = true)
    }

    /**
     * 检查文档类型是否为扫描类型
     * @param docType 文档类型
     * @return 是否为扫描类型
     */
    @JvmStatic
    fun isScanType(docType: String?): Boolean {
        if (TextUtils.isEmpty(docType)) {
            return false
        }
        // Matches eight scan-related type names; any other value, office types included, gives
        // false.
        return "doc_scan".equals(docType, ignoreCase = true)
                || "table".equals(docType, ignoreCase = true)
                || "recognize".equals(docType, ignoreCase = true)
                || "certificate".equals(docType, ignoreCase = true)
                || "photo_repair_scan".equals(docType, ignoreCase = true)
                || "photo_translate".equals(docType, ignoreCase = true)
                || "photo_oral_correction".equals(docType, ignoreCase = true)
                || "paper_erasure".equals(docType, ignoreCase = true)
    }

    /**
     * 检查文档类型是否为办公文档类型
     * @param docType 文档类型
     * @return 是否为办公文档类型
     */
    @JvmStatic
    fun isOfficeType(docType: String?): Boolean {
        if (TextUtils.isEmpty(docType)) {
            return false
        }
        // Four office names; "PDF" also matches because case is ignored.
        return "word".equals(docType, ignoreCase = true)
                || "excel".equals(docType, ignoreCase = true)
                || "ppt".equals(docType, ignoreCase = true)
                || "pdf".equals(docType, ignoreCase = true)
    }
}
