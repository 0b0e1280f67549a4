/*
 * Declares the callbacks a view of folders and files receives from its controller. These cover
 * queries for the open folder's id and local status, and loading-indicator control with a
 * current/total progress report. They also cover result notices for created folders, PDFs,
 * renames, deletions, downloads and share queries. The list parameters are raw types, so only the
 * implementing and calling code fix their element types. Because it extends LoadingView,
 * implementers must also supply that interface's methods.
 */
package app.fileview;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingView;

public interface FileListView extends LoadingView {
    String getOpenFolderId();

    int getOpenLocalStatus();

    void hideInputLoading();

    void showInputLoading();

    void updateInputLoadProgress(int current, int total);

    void newFolderSuccess(ScanFolderFile folderFileBean);

    void createWordFolderSuccess(Folder folder);

    void createPdfSuccess(String pdfName, List mFolderFileBeans);

    void downLoadFolders(List folders, int format);

    void onFileNumChange(int opPosition,int fileSize);

    void showDeleteNoticeDialog(List list,boolean hasTxt,boolean hasWord,boolean hasExcel,boolean hasPdf);

    void setPictures(Folder folder, List mFolderFileBeans);

    void setFolderFileBean(List folderFileBeans, List wordFileBeans, List listFileBeans, boolean needDownload);

    void renameFolderFileBean(ScanFolderFile folderFileBean);

    void deleteFolderFileBean(List angularFileBeans);

    void queryShareFileSuccess(List childSelectList, List list, List selectNoElite);

    void checkDownloadFile(ArrayList arrayList);
}
