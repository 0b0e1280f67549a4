package app.modules.main.core.file.ui.view;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

/** What RecognizeResultPresenter and its tasks tell the recognize result screen. */
public interface RecognizeResultView extends IBaseView {
    void onWordSave(String phoneFilePath);

    void onFolderSelected(Folder folder);

    void showScanFiles(List<ScanFile> files);

    String getFileType();
}
