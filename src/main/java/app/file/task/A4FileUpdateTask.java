/*
 * Runs the view model's fileProcessor on each file in the list, together with the
 * TransformationModel the view model holds for that file, one after another on the calling thread.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.List;

public final class A4FileUpdateTask implements Runnable {
  public final A4AdjustViewModel viewModel;
  public final List files;

  public A4FileUpdateTask(A4AdjustViewModel viewModel, List files) {
    this.viewModel = viewModel;
    this.files = files;
  }

  @Override
  public final void run() {
    for (ScanFile file : (List<ScanFile>) files) {
      viewModel.fileProcessor.process(file, viewModel.getModel(file));
    }
  }
}
