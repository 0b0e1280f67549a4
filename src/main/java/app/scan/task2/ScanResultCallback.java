/*
 * Forwards table recognition results and progress unchanged to the presenter's static result and
 * progress handlers, tagged with the scan type given at construction.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import ui.recognize.TableRecognizeListener.TableResultCallback;

public class ScanResultCallback implements TableResultCallback {

  public final ScannerPresenter presenter;
  public final String type;

  public ScanResultCallback(ScannerPresenter presenter, String type) {
    this.presenter = presenter;
    this.type = type;
  }

  @Override
  public void onResult(boolean isSuccess, boolean isLast, String resultCode, String path,
      ArrayList<ScanFile> fileList) {
    // The file list from recognition is passed through as is, unlike AppendResultCallback, which
    // merges it first.
    ScannerPresenter.handleResult(presenter, isSuccess, isLast, resultCode, path, fileList, type);
  }

  @Override
  public void onProgress(int finish, int total) {
    ScannerPresenter.reportProgress(presenter, finish, total);
  }
}
