package com.dorrador.bigbang.ocr.file.ui.view;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import java.util.List;

/**
 * View of the share screen: PDF save result, folder name, rename folder list and save progress.
 */
public interface ShareFileView extends IBaseView {
    /** The PDF of the shared pages was written to filepath. */
    void onPdfSaved(String filepath);

    /** The folder (after a rename) to show as the title. */
    void showFolder(Folder folder);

    /** All folders, loaded for the rename dialog's duplicate-name check. */
    void onFoldersLoaded(List<Folder> folders);

    /** count of total pages done; may be called from a worker thread. */
    void showProgress(int count, int total);
}
