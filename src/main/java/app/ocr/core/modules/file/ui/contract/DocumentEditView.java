package app.ocr.core.modules.file.ui.contract;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

/**
 * What DocumentEditPresenter and its tasks tell the document pre-edit screen (DocumentEditActivity).
 */
public interface DocumentEditView extends IBaseView {
    void setNextEnabled(boolean enable);

    int getCardType();

    String getDocumentType();

    void onPhotosProcessed(boolean success, boolean fromAlbum, String type, ArrayList<ScanFile> list);

    void showAdjustTip(int pos, ArrayList<ScanFile> scanFiles);

    void onProgress(int pos, int total);

    void openRecognizeResultPage(ArrayList<ScanFile> scanFiles);

    void showRecognizing();

    void dismissProgressDialog();

    void showCropError();

    void onSaveFinished();

    void openRecognizeResultPageAfterCrop(ArrayList<ScanFile> cropped);

    void onCropFinished(ArrayList<ScanFile> scanFiles);

    void onSaveToFolder(Folder folder, ArrayList<ScanFile> pendingFiles);

    void setLoadingVisible(boolean isVisible);

    void onRecognizeFinished();

    void setPhotoList(List<ScanFile> res);

    void onPhotosRecognized();
}
