/*
 * View contract for a folder list. It declares load start and load end callbacks, progress
 * updates, and several ways to hand over folders and their files, including one call that passes
 * folders, Folder cells and files together with an editable flag.
 */
package app.scan.callback;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.List;

import mvp.view.DialogView;

public interface FolderListView extends DialogView {
    void onLoadEnd();

    void showFolders(List<ScanFolderFile> folderContent);

    void onLoadStart();

    void updateProgress(int progress, int total);

    void showFolderFiles(String folderName, List<ScanFile> scanFiles);

    void showContent(List<ScanFolderFile> folderFilesList, List<Folder> cells, List<ScanFile> scanFiles, boolean _editable);

    void showFiles(List<ScanFile> scanFileList, List<ScanFile> selected, List<ScanFolderFile> cacheFolderList);
}
