/*
 * Merges the results of a partial text recognition into the caller's file list. It then forwards
 * the list, together with progress, to the presenter.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import ui.recognize.TextRecognizeListener.TextResultCallback;

public class AppendResultCallback implements TextResultCallback {

  public final ScannerPresenter presenter;
  public final String type;
  public final ArrayList fileList;
  public final ArrayList scanFileList;

  public AppendResultCallback(ScannerPresenter presenter, String type, ArrayList fileList,
      ArrayList scanFileList) {
    this.presenter = presenter;
    this.type = type;
    this.fileList = fileList;
    this.scanFileList = scanFileList;
  }

  @Override
  public void onResult(boolean isSuccess, boolean isLast, String resultCode, String path,
      ArrayList<ScanFile> fileList) {
    // In a retake the list holds the other, already recognized pages, and the single new result is
    // inserted back at the retaken page's index.
    if ("type_retake".equals(type)) {
      this.fileList.add(presenter.view.getRetakeIndex(), fileList.get(0));
    } else {
      // For an append the list is rebuilt from the full scan file list, and the results passed in
      // are not used.
      if ("type_append".equals(type)) {
        this.fileList.clear();
        this.fileList.addAll(scanFileList);
      } else {
        this.fileList.addAll(fileList);
      }
    }
    ScannerPresenter.handleResult(presenter, isSuccess, isLast, resultCode, path, this.fileList,
        type);
  }

  @Override
  public void onProgress(int finish, int total) {
    ScannerPresenter.reportProgress(presenter, finish, total);
  }

}
