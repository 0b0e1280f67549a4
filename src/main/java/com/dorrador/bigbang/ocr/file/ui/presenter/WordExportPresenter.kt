/*
 * Exports a scan's stored Word document to external storage and hands the new path to
 * WordCompleteActivity. exportWord copies the .docx found at rootDir/createTime/word/fileName to a
 * unique name under ScanOfficer/word and broadcasts a media scan. It then runs SwitchRunnable on
 * the UI thread. onDestroy detaches the view and cancels pending callbacks on both the own handler
 * and the main handler.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.WordCompleteActivity
import presenter.BasePresenter
import ffpm.report.FfpmReportFactory
import app.app.tasks.SwitchRunnable
import handler.MainHandler
import java.io.File

class WordExportPresenter : BasePresenter() {
    /**
     * Its callbacks are removed from MainHandler in onDestroy.
     */
    var task: Runnable? = null
    var handler: Handler? = null
    override fun onDestroy() {
        detachView()
        handler?.removeCallbacksAndMessages(null)
        task?.let {
            MainHandler.getHandler().removeCallbacks(it)
        }
    }

    fun exportWord(files: java.util.ArrayList<ScanFile>, docName: String, shareType: WordCompletePresenter.ShareType?) {
        // An empty list is reported with reason codes and returns before the view check.
        if (files.size == 0) {
            val reportBuilder = FfpmReportFactory.newReportWithReason("10094_6", "10094_6_1")
            reportBuilder.setData(1, "ScanCompleteActivity_2")
            reportBuilder.postReport()
            return
        }
        // With no view attached nothing is copied or broadcast.
        if (view == null) return
        var exportWordName = docName
        // Colons become hyphens, for example "Scan 10:30" becomes "Scan 10-30".
        exportWordName = if (!TextUtils.isEmpty(exportWordName) && exportWordName.contains(":")) exportWordName.replace(":", "-") else exportWordName
        val wordDirPath = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/word/"
        AppUtils2.createDirectory(wordDirPath)
        // The unique name returned here serves as the full destination path for the copy, the Uri
        // and SwitchRunnable.
        exportWordName = AppUtils2.getUniqueFileName(wordDirPath, exportWordName, ".docx")
        // Only the first file's document is exported; any further files are ignored.
        val scanFile = files[0]
        val createTime = scanFile.createTime
        val fileName = scanFile.fileName
        val srcFilePath = app.util3.CommonUtils2.getFileContentsManager().getRootDir() + "/" + createTime + "/word/" + fileName
        AppUtils2.copyFileOrDir(srcFilePath, exportWordName)
        val uri = Uri.fromFile(File(exportWordName))
        // The media scanner broadcast lets other apps see the copied file.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        ModuleApplication.getApplication().sendBroadcast(intent)
        val activity = view as WordCompleteActivity
        activity.runOnUiThread(SwitchRunnable(9, exportWordName, activity, shareType))
    }
}
