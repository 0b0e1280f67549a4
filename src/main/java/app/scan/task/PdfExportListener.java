/*
 * Reports PDF export progress for OfficeFilePresenter to its scan-folder view, which the presenter
 * keeps in its model field typed as LoadingView. Each callback does nothing when model is null.
 * Start and page progress go to the view; success shows a long toast with the saved path and
 * dismisses loading; an error hides progress and shows the result.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.share.task.PdfUtil;
import app.scan.callback.ScanFolderView;

import mvp.view.LoadingView;

import java.util.List;

public class PdfExportListener implements PdfUtil.PdfListener {
   public final OfficeFilePresenter presenter;
   public final List files;

   public PdfExportListener(OfficeFilePresenter officeFilePresenter, List files) {
      this.presenter = officeFilePresenter;
      this.files = files;
   }

   @Override
   public void onStart() {
      LoadingView model = this.presenter.model;
      if (model != null) {
         ((ScanFolderView)model).showPdfStart();
      }

   }

   @Override
   public void onPageProgress(int curpage, int total) {
      LoadingView model = this.presenter.model;
      if (model != null) {
         ((ScanFolderView)model).updateProgress(curpage, total);
      }

   }

   @Override
   public void onSuccess(String filepath) {
      if (null != this.presenter.model) {
         ToastUtils.showLongToast(FileUtils.formatString(R.string.pdf_save_path, filepath));
         this.presenter.model.dismissLoading();
      }

   }

   @Override
   public void onError(String msg) {
      LoadingView model = this.presenter.model;
      if (model != null) {
         ((ScanFolderView)model).hideProgress();
         ScanFolderView view = (ScanFolderView)this.presenter.model;
         // The file list given at construction is passed back to the view together with the error
         // message.
         view.showPdfResult(msg, this.files);
      }

   }
}
