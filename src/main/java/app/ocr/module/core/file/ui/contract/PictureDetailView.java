package app.ocr.module.core.file.ui.contract;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

/**
 * What PictureDetailPresenter tells PictureDetailActivity.
 */
public interface PictureDetailView extends IBaseView {
    void onRecognizeResult(boolean isRequestSuccess, boolean shouldDisplayResult, String total, String processed,
                           ArrayList<ScanFile> recognizedFiles);

    void finishOrShowResult();

    void showLoadingDialog();

    void showLoading(String message);

    void setDocName(String docName);

    void onFileReplaced(ScanFile newScanFile);

    void onFileDeleted(ScanFile result);

    void onScanFileChanged(ScanFile updatedScanFile);

    void showProgressDialog();

    void dismissProgressDialog();

    void onLoadingStarted();

    void onLoadingFinished();

    void onIdle();

    void onFolderListLoaded(List<Folder> result);
}
