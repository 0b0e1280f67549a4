/*
 * Bridges table-recognition callbacks to ColorFilterPresenter. Results go to the presenter's
 * static notifyResult with every argument unchanged. Progress counts go straight to the file-list
 * view when one is attached; OcrRunTask installs this listener for the "table" type.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.callback.FileListView;

import ui.recognize.TableRecognizeListener;

import java.util.ArrayList;

public class OcrResultListener implements TableRecognizeListener.TableResultCallback {
   public final ColorFilterPresenter presenter;

   public OcrResultListener(ColorFilterPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onResult(boolean success, boolean needRetry, String retCode, String defaultText, ArrayList<ScanFile> files) {
      ColorFilterPresenter.notifyResult(this.presenter, success, needRetry, retCode, defaultText, files);
   }

   @Override
   public void onProgress(int progress, int total) {
      FileListView v = (FileListView)this.presenter.view;
      if (v != null) {
         v.showProgress(progress, total);
      }

   }
}
