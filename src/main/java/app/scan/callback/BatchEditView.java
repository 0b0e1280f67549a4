/*
 * Declares the view side of the batch editing screen as a contract that a presenter drives, on top
 * of the dialog handling it inherits from DialogView. The methods fall into the groups marked in
 * the file: switching edit mode and selection, redrawing the list, loading files and edit results
 * into it, reporting progress, and reflecting recognition, crop and loading states. Only
 * signatures are declared here, so the interface itself imposes no order of calls.
 */
package app.scan.callback;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

import mvp.view.DialogView;

public interface BatchEditView extends DialogView {
    // === 编辑状态管理 ===
    /** 设置是否处于编辑模式 */
    void setEditMode(boolean editMode);

    /** 设置是否全选 */
    void setSelectAll(boolean isSelectAll);

    /** 取消编辑时回调 */
    void onEditCancel();

    /** 编辑完成时回调 */
    void onEditEnd();

    /** 初始化编辑状态 */
    void onEditStart();

    void showEditedFile(ScanFile scanFile);
    // === UI 驱动 ===
    /** 清除所有选中状态 */
    void clearSelection();

    /** 数据已更新，通知刷新列表 */
    void notifyDataChanged();
    void showEditDialog();
    void dismissEditDialog();
    boolean isEditing();
    // === 数据加载与绑定 ===
    /** 加载批量编辑文件列表 */
    void showBatchFiles(List<ScanFile> scanFiles);

    void showEditedFiles(boolean editable, boolean isSelectAll, String folderName
            , ArrayList<ScanFile> scanFiles, ArrayList<Integer> positions);

    /**
     * applyAll and isSelectAll arrive as separate flags alongside a single file, whereas
     * showEditedFiles takes a whole list together with a list of positions.
     */
    void showEditResult(boolean applyAll, boolean isSelectAll, String folderName, ScanFile scanFile);
    // === 进度反馈 ===
    /** 更新处理进度 */
    void updateProgress(int progress, int total);

    void refreshList();

    /** 显示文件夹详情 */
    void showFolder(Folder folder);

    // === 识别与加载（ScanFilePresenter 及其任务调用） ===
    void showLoading();

    void hideLoading();

    void cancelLoading();

    void showProcessing();

    void setBusy(boolean busy);

    void resetState();

    void onFileRecognized(boolean notifyUser, boolean confirm, String message, ScanFile file);

    void showRecognizeStart();

    void hideRecognizeLoading();

    /**
     * files and otherFiles are raw ArrayLists, so the signature fixes no element type and the
     * compiler does not check what the caller puts in them.
     */
    void showRecognizeResult(boolean success, boolean isTable, String recordId, ArrayList files, ArrayList otherFiles);

    void onRecognizeResult(boolean success, boolean isTable, String message, ScanFile file);

    void onRecognizeFailed(boolean notifyUser);

    void showRetryButton(boolean show);

    void showCropLoading();

    void showApplyResult();

    void onUpdateFinished();

    void onAnimationFinished();

    boolean isBatchEditMode();

    void refreshView();

    void resetList();

    void clearFiles();

    void showFiles(List files);
}
