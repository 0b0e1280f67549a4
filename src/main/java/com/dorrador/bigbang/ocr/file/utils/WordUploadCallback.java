/*
 * Callback for one document conversion in a batch that collects converted Word files into a shared
 * zip archive. On success it parses the JSON response, decodes the base64 docx to a file, adds it
 * to the zip, increments the shared completed count and reports progress. The callback whose
 * success brings the count up to items.size() closes the archive, renames it to end in .zip, and
 * posts the path in a TaskRunnable to the main handler. Each failure is reported through
 * ShareHandler.reportGenerateFailure with a code for the step that failed.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable;

import app.dao.WordConvertCallback;
import app.scan.file.business.ScanFileUtils;
import strings.StringUtils;
import handler.MainHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CheckedOutputStream;

public final class WordUploadCallback implements WordConvertCallback {
    public final ShareHandler presenter;
    public final int index;
    public final String fileName;
    public final java.util.zip.ZipOutputStream zipStream;
    public final AtomicInteger completedCount;
    public final List items;
    public final CheckedOutputStream checkedStream;
    public final String zipDir;
    public final String zipName;

    public WordUploadCallback(ShareHandler presenter, int index, String fileName, java.util.zip.ZipOutputStream zipStream, AtomicInteger completedCount, List items, CheckedOutputStream checkedStream, String zipDir, String zipName) {
        this.presenter = presenter;
        this.index = index;
        this.fileName = fileName;
        this.zipStream = zipStream;
        this.completedCount = completedCount;
        this.items = items;
        this.checkedStream = checkedStream;
        this.zipDir = zipDir;
        this.zipName = zipName;
    }


  @Override
  public final void onFailed(int statusCode, String errMsg) {
    String reason = "code:" + statusCode + ", msg:" + errMsg;
    int index = this.index;
    ShareHandler handler = this.presenter;
    // Failed conversions never increment completedCount, so only successes can finish the batch.
    // The progress callback gets onError.
    ShareHandler.reportGenerateFailure(handler, index, 1005, reason);
    OperationListener progress = handler.getProgressCallback();
    if (progress != null) {
      progress.onError();
    }

  }

  @Override
  public final void onSuccess(int statusCode, String response) {
    int index = this.index;
    ShareHandler handler = this.presenter;

    UploadWordOfPdfResult result;
    try {
      // Each step below stops at the first problem. It reports 1001 for unparsable JSON, 1002 for
      // a null result, 1003 for a nonzero result code and 1004 for missing docx data.
      result = JsonUtils.gson.fromJson(response, UploadWordOfPdfResult.class);
    } catch (Exception e) {
      ShareHandler.reportGenerateFailure(handler, index, 1001, "parse UploadWordOfPdfResult exception:" + e.toString());
      return;
    }

    if (result == null) {
      ShareHandler.reportGenerateFailure(handler, index, 1002, "recognizeResult is null");
      return;
    }

    if (result.getCode() != 0) {
      ShareHandler.reportGenerateFailure(handler, index, 1003, "code:" + result.getCode()
        + ", message:" + result.getMsg());
      return;
    }

    if (result.getResult() == null) {
      ShareHandler.reportGenerateFailure(handler, index, 1004, "can not get base64File");
      return;
    }

    String docxBase64 = result.getResult().getDocx_b64();
    String filePath = docxBase64;
    if (docxBase64 == null) {
      ShareHandler.reportGenerateFailure(handler, index, 1004, "can not get base64File");
      return;
    }

    // The output path is built from this item's index and file name.
    filePath = ShareHandler.buildOfficeFilePath(index, this.fileName);
    AppUtils2.decodeBase64ToFile(docxBase64, filePath, "10094_7", "10094_7_5");
    Object target = filePath;
    // When the decoded file exists, target is its parent directory; otherwise target stays the
    // full path. For example, /a/b/x.docx gives /a/b.
    int separatorIndex = filePath.lastIndexOf(File.separator);
    if (new File(filePath).isFile()) {
      target = filePath;
      if (separatorIndex != -1) {
        target = filePath.substring(0, separatorIndex);
      }

    }

    java.util.zip.ZipOutputStream zipOut = this.zipStream;
    // A zip failure is routed through onFailed, so it reports 1005 and does not count as
    // completed.
    if (zipOut != null) {
      try {
        ScanFileUtils.addFileToZip((String) target, new File(filePath), zipOut);
      } catch (Exception e) {
        e.printStackTrace();
        onFailed(statusCode, "add to zip failed:" + e.toString());
        return;
      }
    }

    // completedCount is shared by every callback in the batch, so incrementing it and then
    // comparing decides which callback finishes the archive.
    this.completedCount.addAndGet(1);
    if (handler.getProgressCallback() != null) {
      handler.getProgressCallback().onProgress(this.completedCount.get(), this.items.size());
    }

    this.completedCount.get();
    this.items.size();
    // For example, with three items, the callback whose success raises the count to 3 closes and
    // renames the archive.
    if (this.completedCount.get() >= this.items.size()) {
      if (zipOut != null) {
        try {
          zipOut.close();
          this.checkedStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      // The archive was written at zipDir + zipName with no separator added. It is renamed to that
      // path plus .zip, and that path is what gets passed on.
      target = this.zipDir + this.zipName;
      filePath = StringUtils.concat((String) target, ".zip");
      response = (String) target;
      File srcFile = new File(response);
      target = new File(filePath);
      srcFile.renameTo((File) target);
      if (handler.getProgressCallback() != null) {
        handler.getProgressCallback().onError();
      }

      // The finished .zip path is posted to the main handler in a TaskRunnable with mode 17.
      MainHandler.getHandler().post(new TaskRunnable(this, filePath, 17));
    }

  }
}
