package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import app.app.tasks.SwitchRunnable;

/**
 * OfficeFilePresenter.generateOfficeFile's work for the chosen folders (Folder or ScanFolderFile
 * items). Type 0 shares them: FolderSyncTask type 1 collects their pages for the share dialog.
 * Type 1 makes a Word file of their recognized texts (SwitchRunnable 17), 2 a PDF of their pages,
 * 3 an Excel file of their table results (SwitchRunnable 18). The file is named after the first
 * folder.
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
        ArrayList<ScanFolderFile> folderFiles = new ArrayList<>();
        for (Object item : folders) {
            folderFiles.add(item instanceof Folder ? ScanFileUtils.toScanFolderFile((Folder) item) : (ScanFolderFile) item);
        }
        if (type == 0) {
            new FolderSyncTask(presenter, folderFiles, 1).run();
            return;
        }
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (ScanFolderFile folder : folderFiles) {
            List<ScanFile> files = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
            if (files != null) {
                pages.addAll(files);
            }
        }
        String fileName = folderFiles.isEmpty() ? "" : folderFiles.get(0).getName();
        switch (type) {
            case 1:
                ArrayList<String> texts = new ArrayList<>();
                for (ScanFile page : pages) {
                    if (!TextUtils.isEmpty(page.getRecognize())) {
                        texts.add(page.getRecognize());
                    }
                }
                new SwitchRunnable(17, fileName, presenter, texts).run();
                break;
            case 2:
                ShareHelper.getInstance().createPdf(pages, fileName, new TaskCallback(presenter, pages, 1), "DocumentEditActivity");
                break;
            default:
                new SwitchRunnable(18, fileName, presenter, pages).run();
                break;
        }
    }
}
