package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * OfficeFilePresenter.generateOfficeFile's work for the chosen folders (Folder or ScanFolderFile
 * items): as FolderClassifyFragment's callers use it (type 0 share, 1 move, 2 merge, 3 Word
 * detail), the folders go to the view to be downloaded first and then acted on with the same type
 * (queryShareFiles).
 */
public final class OfficeGenerateTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final List folders;
    public final int type;

    public OfficeGenerateTask(OfficeFilePresenter presenter, List folders, int type) {
        this.presenter = presenter;
        this.folders = folders;
        this.type = type;
    }

    @Override
    public final void run() {
        ArrayList<Folder> folderList = new ArrayList<>();
        for (Object item : folders) {
            folderList.add(item instanceof ScanFolderFile ? ScanFileUtils.toFolder((ScanFolderFile) item) : (Folder) item);
        }
        presenter.queryShareFiles(type, folderList);
    }
}
