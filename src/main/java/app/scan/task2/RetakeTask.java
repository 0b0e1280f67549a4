/*
 * Starts network recognition for scanned files, choosing the listener and result callback by
 * document type and by where the retake came from. Table documents, and retakes from table
 * recognition, go to table recognition with a ScanResultCallback. A retake from text recognition
 * of a recognize document sends only the pages that still need recognition, runs on the lite
 * thread pool, and merges results through an AppendResultCallback. Any other text case recognizes
 * every file with a SimpleScanCallback.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.api.banner.RecognitionNetUtils;
import app.api.banner.RecognizeDispatchTask;
import app.thread.lite.LiteHandler;
import app.thread.lite.LiteThreadManager;
import app.thread.lite.LiteThreadPool;
import ui.recognize.TableRecognizeListener;
import ui.recognize.TextRecognizeListener;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class RetakeTask implements Runnable {
  public final ScannerPresenter.ResultHandler.RetakeHandler presenter;
  public final ArrayList scanFiles;
  public final String documentType;
  public final String retakeFrom;
  public final String type;
  public final int appendIndex;

  @Override
  public final void run() {
    ScannerPresenter scannerPresenter = presenter.getResultHandler().getPresenter();
    LogUtils.b(" retakeFrom = " + retakeFrom + ", type = " + type + " , documentType = " + documentType
        + " ,appendIndex = " + appendIndex);
    ArrayList recognizedList = new ArrayList<>();
    ArrayList unrecognizedList = new ArrayList<>();
    // Only in this case are the files split into recognized and unrecognized lists; otherwise both
    // lists stay empty.
    boolean isTextRetake = "recognize".equals(documentType)
        && "retake_from_activity_recognition_on_text".equals(retakeFrom);
    if (isTextRetake) {
      // Outside a retake, null files are skipped, and a file counts as recognized when its
      // recognize value is non-empty.
      if (!"type_retake".equals(type)) {
        // 按是否已有识别结果分组
        for (ScanFile file : (ArrayList<ScanFile>) scanFiles) {
          if (file == null) {
            continue;
          }
          if (file.getRecognize() != null && !file.getRecognize().isEmpty()) {
            recognizedList.add(file);
            continue;
          }
          unrecognizedList.add(file);
        }
      } else {
        // In a retake only the page at the retake index is sent again. With three files and retake
        // index 1, file 1 goes to unrecognizedList and files 0 and 2 stay in recognizedList, where
        // AppendResultCallback later inserts the new result at index 1.
        int retakeIndex = scannerPresenter.view.getRetakeIndex();
        if (scanFiles != null) {
          for (int i = 0; i < scanFiles.size(); i++) {
            if (i == retakeIndex) {
              unrecognizedList.add(scanFiles.get(i));
            } else {
              recognizedList.add(scanFiles.get(i));
            }
          }
        }
      }
    }
    if (!"table".equals(documentType) && !"retake_from_activity_table_recognition_on_text".equals(retakeFrom)) {
      if (isTextRetake) {
        // When every page already has a result, nothing is dispatched and no callback fires.
        if (unrecognizedList.size() >= 1) {
          // The listener is stored on the shared recognizer singleton and is set before the
          // dispatch task is queued.
          RecognitionNetUtils.getInstance().recognizeListener = new TextRecognizeListener(unrecognizedList,
              new AppendResultCallback(scannerPresenter, type, recognizedList, scanFiles), "ScannerActivity");
          RecognitionNetUtils recognizer = RecognitionNetUtils.getInstance();
          "type_retake".equals(type);
          scannerPresenter.view.getRetakeIndex();
          ConcurrentHashMap<String, LiteHandler> handlers = LiteThreadManager.HANDLERS;
          LiteThreadManager threadManager = LiteThreadManager.Holder.INSTANCE;
          RecognizeDispatchTask task = new RecognizeDispatchTask(recognizer, unrecognizedList, "text",
              "scanner_activity_tag");
          LiteThreadPool.EXECUTOR.execute(task);
        }
      } else {
        RecognitionNetUtils.getInstance().recognizeListener = new TextRecognizeListener(scanFiles,
            new SimpleScanCallback(scannerPresenter, type), "ScannerActivity");
        RecognitionNetUtils.getInstance().recognizeFile("text", scanFiles, "scanner_activity_tag");
      }
    } else {
      RecognitionNetUtils.getInstance().recognizeListener = new TableRecognizeListener(scanFiles,
          new ScanResultCallback(scannerPresenter, type), "ScannerActivity");
      RecognitionNetUtils.getInstance().recognizeFile("table", scanFiles, "scanner_activity_tag");
    }
  }

  public RetakeTask(ScannerPresenter.ResultHandler.RetakeHandler presenter, ArrayList scanFiles,
      String documentType, String retakeFrom, String type, int appendIndex) {
    this.presenter = presenter;
    this.scanFiles = scanFiles;
    this.documentType = documentType;
    this.retakeFrom = retakeFrom;
    this.type = type;
    this.appendIndex = appendIndex;
  }
}
