package lib.app.ocr.core.file.ui.contract;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

/**
 * View of the card-merge screen (cards_collection_activity).
 */
public interface CardsCollectionView extends IBaseView {
    String getSourceFrom();

    void showProgress(int taskNum, int totalNum);

    void onFolderSelected(Folder folder);

    void showShareDialog(List<ScanFile> documents);

    void onFilesLoaded(List<ScanFile> scanFiles);

    void showFolderRename(List<Folder> folders);

    void setTitleText(String text);

    void showDialog();

    void dismissDialog();

    void onPdfSaved(String destFullPath, ArrayList<ScanFile> noneWaterMarkScanFile);
}
