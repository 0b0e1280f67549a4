/*
 * Ends a scan that could not sync for lack of network. When run, it hides the progress and loading
 * indicators. It then shows an unsaved result whose path argument carries the no-network message,
 * along with the given files and document type.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.scan.R;

import app.common.FileUtils;

import java.util.ArrayList;

public final class NoNetTipTask implements Runnable {
  public final ScannerPresenter.ResultHandler wrapper;
  public final ArrayList list;
  public final String docType;

  @Override
  public final void run() {
    ScannerPresenter presenter = this.wrapper.getPresenter();
    if (presenter.view != null) {
      presenter.view.hideProgress();
      presenter.view.hideLoading();
      presenter.view.showScanResult(false, false, false, FileUtils.getString(R.string.sync_no_net_tip),
          this.list, this.docType);
    }
  }

  public NoNetTipTask(ScannerPresenter.ResultHandler wrapper, ArrayList list, String docType) {
    this.wrapper = wrapper;
    this.list = list;
    this.docType = docType;
  }
}
