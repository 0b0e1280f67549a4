/*
 * Tallies the direct children of one folder by type and packs the totals into a FolderCount tagged
 * with the caller's id. countFolders asks the folder DAO for the children of folderId and counts
 * each "normal" entry as a file. Every other entry counts as a folder, and a few known type
 * strings also get their own counter. When the query yields nothing, it returns null rather than
 * an all-zero FolderCount.
 */
package app.cert

import app.scan.file.business.ScanFileUtils
import app.folder.FolderCount

object FolderStatistics {
    @JvmStatic
    fun countFolders(id: Int, folderId: String): FolderCount? {
        val filesInFolder = ScanFileUtils.getFolderDao().queryFoldersByParentIdAndSort(folderId, false, 0)
        // Both a null list and an empty list give null, so callers must treat null as "no
        // children" and not as a failure.
        if (filesInFolder == null || filesInFolder.size <= 0) {
            return null
        }
        var fileCount = 0
        var folderCount = 0
        var docScanCount = 0
        var recognizeCount = 0
        var certificateCount = 0
        var tableCount = 0
        var oralCorrectionCount = 0
        var repairCount = 0
        var translateCount = 0
        var paperErasureCount = 0
        for (folder in filesInFolder) {
            if (folder.type == "normal") {
                fileCount++
            } else {
                // A type outside the listed strings still raises folderCount but no per-type
                // counter. For example, children typed normal, doc_scan and "other" give one file,
                // two folders and docScanCount 1.
                folderCount++
                when (folder.type) {
                    "doc_scan" -> docScanCount++
                    "recognize" -> recognizeCount++
                    "photo_oral_correction" -> oralCorrectionCount++
                    "photo_translate" -> translateCount++
                    "certificate" -> certificateCount++
                    "table" -> tableCount++
                    "photo_repair_scan" -> repairCount++
                    "paper_erasure" -> paperErasureCount++
                }
            }
        }
        // The arguments are positional, so their order must match FolderCount's constructor; here
        // repairCount comes before oralCorrectionCount, unlike the order the locals are declared
        // in.
        return FolderCount(
            id,
            fileCount,
            folderCount,
            docScanCount,
            recognizeCount,
            certificateCount,
            tableCount,
            repairCount,
            oralCorrectionCount,
            translateCount,
            paperErasureCount
        )
    }
}
