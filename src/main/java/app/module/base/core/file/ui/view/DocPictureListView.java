package app.module.base.core.file.ui.view;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

/** The document page list screen, as its presenter sees it. */
public interface DocPictureListView extends IBaseView {

    /** The folder's pages, loaded or reloaded. */
    void onFilesLoaded(List<ScanFile> files);

    /** The pages chosen for deletion are gone from storage. */
    void deleteSelectedFiles();

    void onRefreshDone();

    void onSaveTaskResult(String path, List<ScanFile> selectedFiles);

    void onProgressUpdate(int current, int total);

    void showLoadingDialog();

    void showProgress();

    void hideProgress();
}
