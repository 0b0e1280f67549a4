/*
 * View contract for search that shows stored search history with the key searched for, the
 * matching folders, and the files of one chosen folder.
 */
package app.scan.callback;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;

import java.util.List;

import mvp.view.DialogView;

public interface SearchHistoryView extends DialogView {
    void showSearchHistory(List<SearchHistory> searchHistory, String searchKey);

    void showSearchFolders(List<Folder> folders);

    void showFolderFiles(Folder folder, List<ScanFile> folderScanFiles);
}
