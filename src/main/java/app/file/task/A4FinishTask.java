/*
 * Saves the given file list and then marks finishState as SUCCESS, so observers of finishState are
 * notified only after saveFileList has returned. postValue delivers the value to the main thread.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.scan.file.business.ScanFileUtils;

import java.util.ArrayList;

public final class A4FinishTask implements Runnable {
  public final A4AdjustViewModel viewModel;
  public final ArrayList fileList;

  public A4FinishTask(A4AdjustViewModel viewModel, ArrayList fileList) {
    this.viewModel = viewModel;
    this.fileList = fileList;
  }

  @Override
  public final void run() {
    ScanFileUtils.saveFileList(fileList);
    viewModel.finishState.postValue(BaseViewModel.SUCCESS);
  }
}
