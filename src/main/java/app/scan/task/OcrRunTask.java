/*
 * Starts text or table recognition of a list of scan files for ColorFilterPresenter. It records a
 * start time and stops early when the network is down or the list is empty. Otherwise it gathers
 * bitmaps from the files, installs a recognition listener on the shared RecognitionNetUtils
 * instance and asks that instance to recognize the files. Results come back through
 * OcrResultListener for tables and through ScanCallbackAdapter for text.
 */
package app.scan.task;

import app.api.banner.RecognitionNetUtils;
import app.report.EventReporter;
import app.scan.callback.FileListView;
import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import ui.recognize.TableRecognizeListener;
import ui.recognize.TextRecognizeListener;

import java.util.ArrayList;

public class OcrRunTask implements Runnable {
   public final ColorFilterPresenter presenter;
   public final ArrayList scanFiles;
   public final String type;

   public OcrRunTask(ColorFilterPresenter presenter, ArrayList scanFiles, String type) {
      this.presenter = presenter;
      this.scanFiles = scanFiles;
      this.type = type;
   }

   @Override
   public void run() {
      ColorFilterPresenter presenter = this.presenter;
      // With no view or no context the task does nothing at all, not even a report.
      if (null != presenter.view && null != presenter.context) {
         // The start time is set before the checks, so the empty-list report below measures
         // elapsed time from this point.
         presenter.startTime = System.currentTimeMillis();
         if (!ScanFileUtils.isNetworkConnected(presenter.context)) {
            LogUtils.a(true, presenter.className, "Network is not Connected");
            // NoNetworkTask goes to the presenter's handler, and the failure is reported with the
            // type "text" whatever type was requested.
            presenter.handler.post(new NoNetworkTask(this));
            presenter.reportStats(false, "网络不可用", "text", this.scanFiles);
         } else {
            ArrayList scanFiles = this.scanFiles;
            String type = this.type;
            if (scanFiles == null || scanFiles.size() < 1) {
               Object view = presenter.view;
               // The early return happens only with a view attached. With a null view, an empty or
               // null list continues on to collection and recognition.
               if (view != null) {
                  ((FileListView)view).showFileActions(false, false, "scanFiles is null ", scanFiles);
                  // The image count is 0 for a null list, so the report does not dereference it.
                  int imageNum = scanFiles != null ? scanFiles.size() : 0;
                  long usedTime = System.currentTimeMillis() - presenter.startTime;
                  EventReporter.instance.reportRecognizeResultSuccess(false, "图片为空", "text", String.valueOf(imageNum), String.valueOf(usedTime), String.valueOf(0L), null);
                  return;
               }
            }

            ArrayList scanBitmaps = new ArrayList();
            ArrayList pdfTempFiles = new ArrayList();
            // Fills scanBitmaps and pdfTempFiles from the files. Only scanBitmaps is logged, and
            // the recognizers receive the original scanFiles.
            ScanFileUtils.collectScanBitmaps(scanFiles, scanBitmaps, pdfTempFiles);
            LogUtils.a(true, presenter.className, "call OcrManager with file:" + scanBitmaps);
            byte typeIndex = -1;
            // Maps type to an index: "table" gives 0 and "recognize" gives 1. Any other value,
            // including a different string with a matching hash, leaves the index at -1.
            switch(type.hashCode()) {
            case 110115790:
               if (type.equals("table")) {
                  typeIndex = 0;
               }
               break;
            case 983697550:
               if (type.equals("recognize")) {
                  typeIndex = 1;
               }
            }

            switch(typeIndex) {
            case 0:
               // The listener is assigned on the shared instance before recognizeFiles is called,
               // replacing whatever listener was set there before.
               RecognitionNetUtils.getInstance().mListener = new TableRecognizeListener(scanFiles, new OcrResultListener(presenter), "ColorAdjustActivity");
               RecognitionNetUtils.getInstance().recognizeFiles("table", scanFiles, "color_filter_activity_tag");
               return;
            case 1:
            default:
               // every type other than "table" is recognized as text
               RecognitionNetUtils.getInstance().mListener = new TextRecognizeListener(scanFiles, new ScanCallbackAdapter(presenter), "ColorAdjustActivity");
               RecognitionNetUtils.getInstance().recognizeFiles("text", scanFiles, "color_filter_activity_tag");
               return;
            }
         }
      }

   }
}
