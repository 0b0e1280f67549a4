/*
 * Does one of four file-choose jobs, chosen by taskType, on a PresenterState and a list of folder
 * entries. Mode 0 puts the list into the activity and its adapter, adding an "all office" entry at
 * the root. Mode 1 checks login and sends the activity the folders that have missing files to
 * download. Mode 2 loads each folder's scan files from the picture store, groups them into
 * representatives, and posts the result through the presenter's uiHandler: as mode 3 for several
 * folders, or as MultiTaskRunnable mode 2 otherwise. Mode 3, and any other value, hands the list
 * to mergeAndSave.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import app.scan.task.ScanFileSeqComparator;
import android.os.Handler;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileChooseAdapter;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.xiaojinzi.component.impl.service.ServiceManager;
import app.model.ScanList;
import app.fileview.WordView;
import presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FileChooseTask implements Runnable {
    public final int taskType;
    public final PresenterState presenter;
    public final ArrayList files;

    public FileChooseTask(PresenterState presenterState, ArrayList arrayList, int i) {
        this.taskType = i;
        this.presenter = presenterState;
        this.files = arrayList;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                BasePresenter basePresenter = this.presenter;
                if (basePresenter.view != null) {
                    FileChooseActivity fileChooseActivity = (FileChooseActivity) (WordView) basePresenter.view;
                    // The activity list is emptied and refilled from this.files. The adapter below
                    // is pointed at that same list, so the two share one list.
                    ArrayList arrayList = fileChooseActivity.selectedFiles;
                    arrayList.clear();
                    // At the root, the "all office" entry is inserted into the passed list itself
                    // at index 0, so it shows first.
                    if (fileChooseActivity.isRootFolder()) {
                        this.files.add(0, ScanFileUtils.createAllOfficeFolder());
                    }
                    arrayList.addAll(this.files);
                    FileChooseAdapter fileChooseAdapter = fileChooseActivity.adapter;
                    fileChooseAdapter.files = arrayList;
                    fileChooseAdapter.notifyDataSetChanged();
                    ((WordView) basePresenter.view).hideLoading();
                }
                break;
            case 1:
                BasePresenter basePresenter2 = this.presenter;
                basePresenter2.getClass();
                ILoginModuleApi iLoginModuleApi = (ILoginModuleApi) ServiceManager.get(ILoginModuleApi.class);
                // With no login service, or no login, the activity gets null instead of a list.
                if (iLoginModuleApi == null || !iLoginModuleApi.hasLogin()) {
                    if (basePresenter2.view != null) {
                        ((FileChooseActivity) (WordView) basePresenter2.view).downloadFiles(null);
                    }
                } else {
                    ArrayList arrayList2 = this.files;
                    // An empty folder list also gives null, not an empty list.
                    if (arrayList2.isEmpty()) {
                        if (basePresenter2.view != null) {
                            ((FileChooseActivity) (WordView) basePresenter2.view).downloadFiles(null);
                        }
                    } else {
                        if (basePresenter2.view != null) {
                            ((WordView) basePresenter2.view).showLoading();
                        }
                        ArrayList arrayList3 = new ArrayList();
                        Iterator it = arrayList2.iterator();
                        while (it.hasNext()) {
                            ScanFolderFile scanFolderFile = (ScanFolderFile) it.next();
                            // Only folders with missing files are kept. The result can be an empty
                            // list, which is passed on as is, unlike the null cases above.
                            if (ScanFileUtils.hasMissingFiles(0, scanFolderFile.getId())) {
                                arrayList3.add(scanFolderFile);
                            }
                        }
                        if (basePresenter2.view != null) {
                            ((WordView) basePresenter2.view).hideLoading();
                            ((FileChooseActivity) (WordView) basePresenter2.view).downloadFiles(arrayList3);
                        }
                    }
                }
                break;
            case 2:
                PresenterState presenterState = this.presenter;
                presenterState.getClass();
                ArrayList arrayList4 = this.files;
                Handler handler = presenterState.uiHandler;
                // Several folders get representatives each. One folder, or none, takes the
                // combined branch below.
                if (arrayList4.size() > 1) {
                    Iterator it2 = arrayList4.iterator();
                    while (it2.hasNext()) {
                        ScanFolderFile scanFolderFile2 = (ScanFolderFile) it2.next();
                        ArrayList arrayList5 = new ArrayList();
                        ArrayList arrayList6 = new ArrayList();
                        // "recognize" and "table" must match exactly, case included. word, excel,
                        // ppt and pdf are skipped whatever their case. Any other type, or an empty
                        // one, goes to the second list. Examples: "PDF" is skipped, while "" and
                        // "image" are queried.
                        if ("recognize".equals(scanFolderFile2.getType()) || "table".equals(scanFolderFile2.getType())) {
                            arrayList5.add(scanFolderFile2.getId());
                        } else {
                            String type = scanFolderFile2.getType();
                            if (TextUtils.isEmpty(type) || (!"word".equalsIgnoreCase(type) && !"excel".equalsIgnoreCase(type) && !"ppt".equalsIgnoreCase(type) && !"pdf".equalsIgnoreCase(type))) {
                                arrayList6.add(scanFolderFile2.getId());
                            }
                        }
                        // Each folder adds its id to at most one of the two lists, so this
                        // concatenation holds only that folder's own scan files.
                        List listQueryScanFileByParentIds = BusinessFileManager.pictureManager().queryScanFileByParentIds(arrayList5);
                        listQueryScanFileByParentIds.addAll(BusinessFileManager.pictureManager().queryScanFileByParentIds(arrayList6));
                        ScanList scanListCreate = ScanList.create(new ArrayList(listQueryScanFileByParentIds));
                        // When no ScanList can be built, the folder gets an empty list.
                        scanFolderFile2.setScanFileList(scanListCreate != null ? scanListCreate.getRepresentatives() : new ArrayList());
                    }
                    // The same folder list, now carrying scan lists, comes back as mode 3 and ends
                    // in mergeAndSave.
                    handler.post(new FileChooseTask(presenterState, arrayList4, 3));
                } else {
                    ArrayList arrayList7 = new ArrayList();
                    ArrayList arrayList8 = new ArrayList();
                    Iterator it3 = arrayList4.iterator();
                    while (it3.hasNext()) {
                        ScanFolderFile scanFolderFile3 = (ScanFolderFile) it3.next();
                        if ("recognize".equals(scanFolderFile3.getType()) || "table".equals(scanFolderFile3.getType())) {
                            arrayList7.add(scanFolderFile3.getId());
                        } else {
                            String type2 = scanFolderFile3.getType();
                            if (TextUtils.isEmpty(type2) || (!"word".equalsIgnoreCase(type2) && !"excel".equalsIgnoreCase(type2) && !"ppt".equalsIgnoreCase(type2) && !"pdf".equalsIgnoreCase(type2))) {
                                arrayList8.add(scanFolderFile3.getId());
                            }
                        }
                    }
                    // The two type groups stay separate. Each is reduced to representatives and
                    // sorted with ScanFileSeqComparator before being handed over with the folders.
                    List listQueryScanFileByParentIds2 = BusinessFileManager.pictureManager().queryScanFileByParentIds(arrayList7);
                    List listQueryScanFileByParentIds3 = BusinessFileManager.pictureManager().queryScanFileByParentIds(arrayList8);
                    ScanList scanListCreate2 = ScanList.create(new ArrayList(listQueryScanFileByParentIds2));
                    ArrayList representatives = scanListCreate2 != null ? scanListCreate2.getRepresentatives() : new ArrayList();
                    Collections.sort(representatives, new ScanFileSeqComparator(null));
                    ScanList scanListCreate3 = ScanList.create(new ArrayList(listQueryScanFileByParentIds3));
                    ArrayList representatives2 = scanListCreate3 != null ? scanListCreate3.getRepresentatives() : new ArrayList();
                    Collections.sort(representatives2, new ScanFileSeqComparator(null));
                    handler.post(new MultiTaskRunnable(presenterState, representatives, representatives2, arrayList4, 2));
                }
                break;
            default:
                // Covers mode 3 and any unlisted value.
                IBaseView iBaseView = this.presenter.view;
                if (iBaseView != null) {
                    ((FileChooseActivity) (WordView) iBaseView).mergeAndSave(null, null, this.files);
                }
                break;
        }
    }
}
