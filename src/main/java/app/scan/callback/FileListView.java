/*
 * View contract for a file list screen that a presenter drives. It shows or hides the list and its
 * empty and loading states, tracks selection mode and the selected count, and reports progress
 * either as a ProgressBean or as two integers. Dialog handling comes from the DialogView base
 * contract.
 */
package app.scan.callback;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import mvp.view.DialogView;

public interface FileListView extends DialogView {
    void hideFileList();

    void showFolder(Folder folder);

    void refreshList();

    void setSelectedCount(int selected);

    void setEditable(boolean editable);

    void showEmptyView();

    void finishRefresh();

    void scrollToPosition(int position);

    void showLoading();

    void hideEmptyView();

    void onSearchClosed();

    void exitSelectionMode();

    void notifyDataChanged();
    void showEmpty();

    void clearSelection();

    void hideLoading();


    void setTitle(String title,boolean show);

    void showSelectedFiles(ArrayList<ScanFile> selectedScanFiles);

    void updateRange(int startIndex, int endIndex);

    void showFileActions(boolean shareBottomShow,boolean editable, String topTitle,ArrayList<ScanFile> scanFileArrayList);

    void showProgress(ProgressBean progressBean);

    void updateProgress(int progress, int resultCount);

    /**
     * Lets the caller ask the view whether selection mode is active.
     */
    boolean isSelectionMode();
}
