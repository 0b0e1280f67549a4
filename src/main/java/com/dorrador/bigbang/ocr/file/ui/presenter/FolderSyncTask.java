/*
 * Runs three jobs over a list of folders, chosen by taskType. Kind 0 marks non-normal folders in
 * storage when none of their pictures report sync completion and their status bits do not already
 * count as complete. Kind 1 loads each folder's scan files, reduced to representatives and sorted
 * by sequence, and hands them to the UI through presenter.mainHandler. It does this either as a
 * MultiTaskRunnable, for one folder or none, or by storing the lists on each folder and posting a
 * kind 2 copy of itself. Kind 2 passes the folders to the attached view's queryShareFileSuccess.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import app.scan.task.ScanFileSeqComparator;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import app.fileview.FileListView;
import app.model.ScanList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FolderSyncTask implements Runnable {
    public final int taskType;
    public final OfficeFilePresenter presenter;
    public final ArrayList<ScanFolderFile> files;
    public FolderSyncTask(OfficeFilePresenter presenter, ArrayList<ScanFolderFile> files, int type) {
        this.taskType = type;
        this.presenter = presenter;
        this.files = files;
    }
    @Override
    public final void run() {
        ArrayList<ScanFolderFile> files = this.files;
        switch (this.taskType) {
            case 0:
                for (ScanFolderFile folderFile : files) {
                    String type = folderFile.getType();
                    // An empty type counts as not normal, and normal is matched ignoring case.
                    if (TextUtils.isEmpty(type) || !"normal".equalsIgnoreCase(type)) {
                        int pSyncCount = BusinessFileManager.pictureManager().querySyncCompleteByParentId(folderFile.getId());
                        // Only folders for which the picture manager reports zero sync-complete
                        // pictures are checked further.
                        if (pSyncCount == 0) {
                            int status = folderFile.getSyncStatus();
                            boolean isSyncComplete = false;
                            // Status counts as complete when bits 1 and 2 are both set or bit 4 is
                            // set; 7 already has all three bits. Example: 3 is complete and left
                            // alone, while 1 or 2 is not, so updateFolderSyncStatusWithOrOperation
                            // is called with 4.
                            if ((status & 1) == 1 && (status & 2) == 2) {
                                isSyncComplete = true;
                            }
                            if ((status & 4) == 4) {
                                isSyncComplete = true;
                            }
                            if (status == 7) {
                                isSyncComplete = true;
                            }
                            if (!isSyncComplete) {
                                // Only storage is updated here; the folderFile object in the list
                                // keeps the sync status it was loaded with.
                                BusinessFileManager.folderManager().updateFolderSyncStatusWithOrOperation(folderFile.getId(), 4);
                                folderFile.getSyncStatus();
                                folderFile.getId();
                                folderFile.getName();
                            }
                        }
                    }
                }
                break;
            case 1:
                OfficeFilePresenter p = presenter;
                if (files != null) {
                    // With zero or one folder, the ids are split into two groups whose scan files
                    // stay in separate lists. With more folders, each folder gets its own combined
                    // list instead.
                    if (files.size() <= 1) {
                        ArrayList<String> pids = new ArrayList<>();
                        ArrayList<String> npids = new ArrayList<>();
                        for (ScanFolderFile folderFile : files) {
                            // Folders of type recognize and table, matched with case, go to pids.
                            // Word, excel, ppt and pdf folders, in any case, go to neither list.
                            // Every other type, including an empty one, goes to npids.
                            if ("recognize".equals(folderFile.getType()) || "table".equals(folderFile.getType())) {
                                pids.add(folderFile.getId());
                            } else {
                                String type = folderFile.getType();
                                if (TextUtils.isEmpty(type) || (!"word".equalsIgnoreCase(type) && !"excel".equalsIgnoreCase(type) && !"ppt".equalsIgnoreCase(type) && !"pdf".equalsIgnoreCase(type))) {
                                    npids.add(folderFile.getId());
                                }
                            }
                        }
                        List scanFiles1 = BusinessFileManager.pictureManager().queryScanFileByParentIds(pids);
                        List scanFiles2 = BusinessFileManager.pictureManager().queryScanFileByParentIds(npids);
                        // ScanList.create may return null, and then an empty list is used; the
                        // list is sorted with ScanFileSeqComparator either way.
                        ScanList scanList1 = ScanList.create(new ArrayList<>(scanFiles1));
                        ArrayList sortedFiles1;
                        if (scanList1 != null) {
                            sortedFiles1 = scanList1.getRepresentatives();
                        } else {
                            sortedFiles1 = new ArrayList<>();
                        }
                        Collections.sort(sortedFiles1, new ScanFileSeqComparator(null));
                        ScanList scanList2 = ScanList.create(new ArrayList<>(scanFiles2));
                        ArrayList sortedFiles2;
                        if (scanList2 != null) {
                            sortedFiles2 = scanList2.getRepresentatives();
                        } else {
                            sortedFiles2 = new ArrayList<>();
                        }
                        Collections.sort(sortedFiles2, new ScanFileSeqComparator(null));
                        // MultiTaskRunnable kind 3 receives the recognize and table
                        // representatives, then the other representatives, then the original
                        // folder list.
                        p.mainHandler.post(new MultiTaskRunnable(p, sortedFiles1, sortedFiles2, files, 3));
                    } else {
                        for (ScanFolderFile folderFile : files) {
                            ArrayList<String> pids = new ArrayList<>();
                            ArrayList<String> npids = new ArrayList<>();
                            if ("recognize".equals(folderFile.getType()) || "table".equals(folderFile.getType())) {
                                pids.add(folderFile.getId());
                            } else {
                                String type = folderFile.getType();
                                if (TextUtils.isEmpty(type) || (!"word".equalsIgnoreCase(type) && !"excel".equalsIgnoreCase(type) && !"ppt".equalsIgnoreCase(type) && !"pdf".equalsIgnoreCase(type))) {
                                    npids.add(folderFile.getId());
                                }
                            }
                            List scanFiles = BusinessFileManager.pictureManager().queryScanFileByParentIds(pids);
                            // Each folder lands in at most one group, so at least one of the two
                            // queries is for an empty id list; the results are merged into one
                            // list for this folder.
                            scanFiles.addAll(BusinessFileManager.pictureManager().queryScanFileByParentIds(npids));
                            ScanList scanList = ScanList.create(new ArrayList<>(scanFiles));
                            ArrayList sortedFiles;
                            if (scanList != null) {
                                sortedFiles = scanList.getRepresentatives();
                            } else {
                                sortedFiles = new ArrayList<>();
                            }
                            Collections.sort(sortedFiles, new ScanFileSeqComparator(null));
                            folderFile.setScanFileList(sortedFiles);
                        }
                        // Posted after the loop, so every folder already carries its sorted list
                        // when the view receives the folders.
                        p.mainHandler.post(new FolderSyncTask(p, files, 2));
                    }
                }
                break;
            default:
                BaseMvpFragment fragment = (BaseMvpFragment) presenter.data;
                if (fragment != null) {
                    ((FileListView) fragment).queryShareFileSuccess(null, null, files);
                }
                break;
        }
    }
}
