/*
 * Forwards text recognition results and progress to the presenter's static handlers without
 * changing the file list, tagged with the scan type given at construction.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import ui.recognize.TextRecognizeListener.TextResultCallback;

public class SimpleScanCallback implements TextResultCallback {

  public final ScannerPresenter presenter;
  public final String type;

  public SimpleScanCallback(ScannerPresenter presenter, String type) {
    this.presenter = presenter;
    this.type = type;
  }

  @Override
  public void onResult(boolean isSuccess, boolean isLast, String resultCode, String path,
      ArrayList<ScanFile> fileList) {
    // RetakeTask uses this when every file is recognized in one pass, so the list already holds
    // all the pages.
    ScannerPresenter.handleResult(presenter, isSuccess, isLast, resultCode, path, fileList, type);
  }

  @Override
  public void onProgress(int finish, int total) {
    ScannerPresenter.reportProgress(presenter, finish, total);
  }

}
