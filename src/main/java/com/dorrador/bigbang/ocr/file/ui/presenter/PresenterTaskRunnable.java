/*
 * Runs one of nine tasks selected by a type code, using an untyped target and value that each case
 * casts to the objects it expects. Several cases chain. Case 2 queries office files and posts case
 * 1 on the presenter's handler with itself as target. Case 8 queries a folder's pictures and posts
 * case 7 the same way, and case 6 deletes a search-history entry and posts a reload. Case 3 parses
 * a conversion response and either saves the Excel file or logs and reports why it failed. The
 * other cases push results to a file list or search screen, or copy scan files into a
 * RecognitionPresenter.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.MultiTaskRunnable;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.PdfFolderbean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.ui.activity.ImportPdfActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.xiaojinzi.component.impl.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.helpers.CompositeHelper;
import app.card.DeviceUtils2;
import app.card.ScanFileTask;
import app.fileview.FileListView;
import ffpm.report.FfpmReportFactory;
import app.app.tasks.SwitchRunnable;
import handler.MainHandler;

public final class PresenterTaskRunnable implements Runnable {

    /**
     * Selects the case in run; target and value must be of the types that case casts them to.
     */
    public final int type;
    public final Object target;
    public final Object value;

    public PresenterTaskRunnable(Object target, Object value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                RenameFileRunnable renameFileRunnable = (RenameFileRunnable) this.target;
                // Case 0 turns the rename task's folder into a Folder and gives the view that
                // folder with the picture list in value.
                Folder folder = ScanFileUtils.toFolder(renameFileRunnable.folder);
                ((FileListView) renameFileRunnable.presenter.data).setPictures(folder, (List) this.value);
                return;
            case 1:
                // Case 1 is posted by case 2 with that runnable as target, so the HandlerPresenter is
                // reached through target.target. Nothing is updated once the view is detached.
                HandlerPresenter filePresenter = (HandlerPresenter) ((PresenterTaskRunnable) this.target).target;
                IBaseView importView = filePresenter.view;
                if (importView != null) {
                    ImportPdfActivity importPdfActivity = (ImportPdfActivity) importView;
                    ArrayList fileList = importPdfActivity.fileList;
                    // fileList is emptied and refilled from value, and selectedFiles is cleared so
                    // no earlier selection survives the new list.
                    fileList.clear();
                    importPdfActivity.selectedFiles.clear();
                    fileList.addAll((ArrayList) this.value);
                    if (fileList != null && fileList.size() != 0) {
                        ArrayList folderList = importPdfActivity.folderList;
                        folderList.clear();
                        // Three source groups are built from path substrings. Each PdfFolderbean
                        // is added only when its group has files, so folderList ends with zero to
                        // three entries.
                        ArrayList weixinFiles = ScanFileUtils.filterByPaths(fileList, "/Tencent/MicroMsg",
                                "com.tencent.mm", "/Download/WeiXin");
                        if (weixinFiles.size() != 0) {
                            folderList.add(new PdfFolderbean("weixin_file",
                                    importPdfActivity.getString(R.string.import_weixin_file), R.drawable.ic_import_wechat,
                                    weixinFiles));
                        }
                        ArrayList qqFiles = ScanFileUtils.filterByPaths(fileList, "/Tencent/QQfile_recv",
                                "com.tencent.mobileqq", "QQ");
                        if (qqFiles.size() != 0) {
                            folderList.add(new PdfFolderbean("qq_file", importPdfActivity.getString(R.string.import_qq_file),
                                    R.drawable.ic_import_qq, qqFiles));
                        }
                        ArrayList<FileInfoBean> camScannerFiles = new ArrayList<>();
                        if (fileList.size() != 0) {
                            for (FileInfoBean bean : (ArrayList<FileInfoBean>) fileList) {
                                // The third group is matched with a plain contains check on the
                                // file path rather than through filterByPaths.
                                if (bean.getFilePath().contains("/Download/CamScanner")) {
                                    camScannerFiles.add(bean);
                                }
                            }
                        }
                        if (camScannerFiles.size() != 0) {
                            folderList.add(new PdfFolderbean("camscanner_file",
                                    importPdfActivity.getString(R.string.import_camscanner_file),
                                    R.drawable.ic_import_camscanner, camScannerFiles));
                        }
                    }
                    // The adapter refresh and hideLoading run even when no files were found.
                    importPdfActivity.adapter.notifyDataSetChanged();
                    importPdfActivity.hideLoading();
                    return;
                }
                return;
            case 2:
                // Case 2 queries PDFs, and also .docx files when the activity asks for Word. It
                // hands the combined list to case 1 on the presenter's handler.
                Context context = (Context) this.value;
                // The selection is an SQL LIKE clause on the _data column that matches paths
                // ending in .pdf.
                ArrayList queryOfficeFiles = ScanFileUtils.queryOfficeFiles(context, "(_data LIKE '%.pdf')");
                HandlerPresenter filePresenter2 = (HandlerPresenter) this.target;
                if (((ImportPdfActivity) filePresenter2.view).importFdfAndWord) {
                    // When the activity's importFdfAndWord flag is set, .docx results are added
                    // after the PDFs.
                    ArrayList queryOfficeFiles2 = ScanFileUtils.queryOfficeFiles(context, "(_data LIKE '%.docx')");
                    queryOfficeFiles.addAll(queryOfficeFiles2);
                }
                // Passes itself as the target so case 1 can reach the HandlerPresenter.
                filePresenter2.handler.post(new PresenterTaskRunnable(this, queryOfficeFiles, 1));
                return;
            case 3:
                // Case 3 handles the conversion response. Each failure is logged through
                // ShareFilePresenter.logError and reported under "10094_8", with sub-ID _2 for a
                // parse exception, _3 for a null result, _4 for a non-zero code and _5 for a
                // missing base64 payload. Every failure returns without writing a file.
                ExcelConvertCallback excelConvertCallback = (ExcelConvertCallback) this.target;
                UploadWordOfPdfResult uploadWordOfPdfResult;
                String docxBase64;
                try {
                    // Gson returns null for a null or empty string, so that input reaches the null
                    // branch rather than the catch.
                    uploadWordOfPdfResult = new Gson().fromJson((String) this.value, UploadWordOfPdfResult.class);
                } catch (Exception e) {
                    ScanFileTask scanFileTask = excelConvertCallback.presenter;
                    ShareFilePresenter.logError((ShareFilePresenter) scanFileTask.owner,
                            "generateExcelFile parse UploadWordOfPdfResult exception:" + e.toString());
                    CompositeHelper parseReport = FfpmReportFactory.create("10094_8", "10094_8_2");
                    parseReport.setData(1, "generateExcelFile parse UploadWordOfPdfResult exception:" + e.getMessage());
                    parseReport.postReport();
                    return;
                }
                if (uploadWordOfPdfResult == null) {
                    ShareFilePresenter.logError((ShareFilePresenter) excelConvertCallback.presenter.owner,
                            "generateExcelFile failed, recognizeResult is null");
                    CompositeHelper nullReport = FfpmReportFactory.create("10094_8", "10094_8_3");
                    nullReport.setData(1, "generateExcelFile failed, recognizeResult is null");
                    nullReport.postReport();
                    return;
                } else if (uploadWordOfPdfResult.getCode() != 0) {
                    ScanFileTask scanFileTask2 = excelConvertCallback.presenter;
                    ShareFilePresenter.logError((ShareFilePresenter) scanFileTask2.owner,
                            "generateExcelFile failed, code:" + uploadWordOfPdfResult.getCode() + ", message:"
                                    + uploadWordOfPdfResult.getMsg());
                    CompositeHelper errorReport = FfpmReportFactory.create("10094_8", "10094_8_4");
                    errorReport.setData(1, "generateExcelFile failed, code:" + uploadWordOfPdfResult.getCode()
                            + ", message:" + uploadWordOfPdfResult.getMsg());
                    errorReport.postReport();
                    return;
                } else if (uploadWordOfPdfResult.getResult() == null
                        || (docxBase64 = uploadWordOfPdfResult.getResult().getDocx_b64()) == null) {
                    ShareFilePresenter.logError((ShareFilePresenter) excelConvertCallback.presenter.owner,
                            "generateExcelFile failed, can not get base64File");
                    CompositeHelper noFileReport = FfpmReportFactory.create("10094_8", "10094_8_5");
                    noFileReport.setData(1, "generateExcelFile failed, can not get base64File");
                    noFileReport.postReport();
                    return;
                } else {
                    ScanFileTask scanFileTask3 = excelConvertCallback.presenter;
                    // The output directory under external storage is created before the file
                    // inside it.
                    String str = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/excel/";
                    AppUtils2.createDirectory(str);
                    // The file name comes from the presenter task's value with ".xls" appended.
                    String path = AppUtils2.createFileWithDirs(str, "/" + ((String) scanFileTask3.value) + ".xls")
                            .getPath();
                    ScanFileTask scanFileTask4 = excelConvertCallback.presenter;
                    AppUtils2.decodeBase64ToFile(docxBase64, path, "10094_8", "10094_8_6");
                    Uri fromFile = Uri.fromFile(new File(path));
                    // The media-scanner broadcast makes the new file visible to other apps right
                    // away.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile);
                    ModuleApplication.getApplication().sendBroadcast(intent);
                    ScanCompleteActivity scanCompleteActivity =
                            (ScanCompleteActivity) ((ShareFilePresenter) scanFileTask4.owner).view;
                    // SwitchRunnable action 6 runs on the UI thread with the file path and the
                    // share type held in the presenter task's target.
                    scanCompleteActivity.runOnUiThread(new SwitchRunnable(6, path, scanCompleteActivity,
                            (ScanCompletePresenter.ShareType) scanFileTask4.target));
                    return;
                }
            case 4:
                // Cases 4 and 5 deliver search results under the keys "allQueryWay" and
                // "limitQueryWay", and skip the update when the view is detached.
                IBaseView searchView = ((SearchHistoryTask) this.target).presenter.view;
                if (searchView != null) {
                    ((SearchActivity) searchView).updateSearchResults("allQueryWay", (List) this.value);
                    return;
                }
                return;
            case 5:
                IBaseView searchView2 = ((SearchHistoryPresenter) ((MultiTaskRunnable) this.target).target).view;
                if (searchView2 != null) {
                    ((SearchActivity) searchView2).updateSearchResults("limitQueryWay", (List) this.value);
                    return;
                }
                return;
            case 6:
                // The entry is deleted first, then the presenter's current page is reloaded
                // through a new MultiTaskRunnable kept in clearTask.
                BusinessFileManager.searchManager().deleteSearchHistory((SearchHistory) this.value);
                SearchHistoryPresenter searchHistoryPresenter = (SearchHistoryPresenter) this.target;
                int i = searchHistoryPresenter.pageIndex;
                searchHistoryPresenter.clearTask = new MultiTaskRunnable(i, 1, searchHistoryPresenter);
                MainHandler.getHandler().post(searchHistoryPresenter.clearTask);
                return;
            case 7:
                PresenterTaskRunnable presenterTaskRunnable = (PresenterTaskRunnable) this.target;
                // Case 7 is posted by case 8. Its target is that runnable, whose value is the
                // ScanFolderFile and whose target is the SearchHistoryPresenter, while this.value
                // is the picture list.
                Folder folder2 = ScanFileUtils.toFolder((ScanFolderFile) presenterTaskRunnable.value);
                IBaseView searchView3 = ((SearchHistoryPresenter) presenterTaskRunnable.target).view;
                if (searchView3 != null) {
                    SearchActivity searchActivity = (SearchActivity) searchView3;
                    // All three branches open the same scan_file_list_activity route; certificate
                    // folders first have their card types set.
                    if ("recognize".equals(folder2.getType()) || "table".equals(folder2.getType())) {
                        Router.with(searchActivity).host("file").path("scan_file_list_activity")
                                .putInt("from_activity", 1).putSerializable("folder", folder2).forward();
                        return;
                    } else if ("certificate".equals(folder2.getType())) {
                        List list = (List) this.value;
                        // Only the first file's card type is checked. For example, three files
                        // give every file type 2 and are grouped, while one file gets type 1. The
                        // changes are then saved through updatePictures.
                        if (((ScanFile) list.get(0)).getCardType() == -1) {
                            if (list.size() > 1) {
                                for (ScanFile scanFile : (List<ScanFile>) list) {
                                    scanFile.setCardType(2);
                                }
                                DeviceUtils2.Companion.groupCards(list);
                            } else {
                                ((ScanFile) list.get(0)).setCardType(1);
                            }
                            BusinessFileManager.pictureManager().updatePictures((ScanFile[]) list.toArray(new ScanFile[list.size()]));
                        }
                        Router.with(searchActivity).host("file").path("scan_file_list_activity")
                                .putInt("from_activity", 1).putSerializable("folder", folder2).forward();
                        return;
                    } else {
                        Router.with(searchActivity).host("file").path("scan_file_list_activity")
                                .putInt("from_activity", 1).putSerializable("folder", folder2).forward();
                        return;
                    }
                }
                return;
            case 8:
                // The pictures are queried by folder id and handed to case 7 on the presenter's
                // mainHandler.
                List<ScanFile> queryScanFileByParentId = BusinessFileManager.pictureManager().queryScanFileByParentId(((ScanFolderFile) this.value).getId());
                ((SearchHistoryPresenter) this.target).mainHandler.post(new PresenterTaskRunnable(this, queryScanFileByParentId, 7));
                return;
            default:
                RecognitionPresenter recognitionPresenter = (RecognitionPresenter) this.target;
                // The default case empties the presenter's scanFiles and refills it with clone()
                // of each ScanFile in value, in the same order.
                recognitionPresenter.scanFiles.clear();
                for (ScanFile scanFile : (ArrayList<ScanFile>) this.value) {
                    recognitionPresenter.scanFiles.add(scanFile.clone());
                }
                return;
        }
    }
}
