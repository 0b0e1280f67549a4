/*
 * View contract for the scan folder browser, built on LoadingView rather than DialogView. A
 * presenter pushes into it folder lists, folder contents, counts, progress, and the results of
 * export, PDF and Excel generation. The view answers two queries back, getName2 and getCount.
 * showFiles is overloaded: this form takes the same three lists as the longer one, without its
 * clearFirst flag.
 */
package app.scan.callback;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.List;

import mvp.view.LoadingView;

public interface ScanFolderView extends LoadingView {
    void showFiles(List<ScanFile> scanFileList, List<ScanFile> selected, List<ScanFolderFile> cacheFolderList);

    void showFolderInfo(ScanFolderFile scanFolderFile);

    void showFolderList(List<ScanFolderFile> firstFolderList, boolean hasHeader, boolean showBack, boolean titleMode, boolean editable);

    void showLoading();

    void updateProgress(int i, int progress);

    void showFolderFiles(String subFolderName, List<ScanFile> folderScanFiles);

    void clearFolders();

    void showFolderWithFiles(Folder first, List<ScanFile> scanFiles);

    String getName2();

    void onFolderClick(ScanFolderFile scanFolderFile);

    void updateCount(int folderCount, int fileCount);

    /**
     * Go by the declared types rather than the parameter names here: the first list holds
     * ScanFolderFile, the second Folder and the third ScanFile.
     */
    void showContent(List<ScanFolderFile> selected, List<Folder> scanFileList, List<ScanFile> cacheFolderList, boolean flag);

    void showFolderSelect(List<Folder> folderList, int i);

    /** The import from another app has ended (OfficeFilePresenter.onImportFinished). */
    void finishImport();

    /** Like showFiles, first clearing the shown list when clearFirst is set. */
    void showFiles(List<ScanFile> scanFileList, List<ScanFile> selected, List<ScanFolderFile> cacheFolderList, boolean clearFirst);

    void hideLoading();

    void hideProgress();

    void release();

    void showExportResult(String path, String message);

    void showFolderName(String name, String folderId);

    void showPdfStart();

    void showPdfResult(String message, List files);

    void onFolderUpdated(ScanFolderFile folder);

    void onScanFolderUpdated(ScanFolderFile folder);

    void onExcelGenerated(String path, List files);

    /**
     * All three lists are raw, so the compiler does not check the element types of the two folder
     * lists or the file list.
     */
    void refreshFolders(List firstFolders, List secondFolders, List files);

    int getCount();

    void removeFolders(List<ScanFolderFile> stackFolders);
}
