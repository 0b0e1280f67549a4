/*
 * Two-stage rename step chosen by mode. Mode 0 checks that no sibling scan-type folder already has
 * the new name, then persists the rename on the handler's folder, queues a sync operation,
 * announces the change on EventBus, and posts a mode-1 copy of itself to the handler. Any other
 * mode dismisses the handler's dialog and passes the name to its callback. The folder, the
 * renaming flag, context, handler and callback are all read from the FileActionHandler passed in.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.presenter.ClipboardCopyTask;
import com.dorrador.bigbang.ocr.resource.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证并修改文件夹
 *
 **/
public final class FolderNameTask implements Runnable {
    
    /** 执行类型：0=验证并保存，其他=提示/回调 */
    public final int mode;
    /** 文件操作处理器 */
    public final FileActionHandler presenter;
    /** 新文件夹名称 */
    public final String newName;

    /**
     * 构造函数
     *
     * @param presenter 文件操作处理器
     * @param newName 新文件夹名称
     * @param mode 执行类型：0=验证并保存，其他=提示/回调
     */
    public FolderNameTask(final FileActionHandler presenter,
                          final String newName, int mode) {
        this.mode = mode;
        this.presenter =presenter;
        this.newName = newName;
    }

    /**
     * 执行任务
     * <p>
     * mode=0：验证文件夹名称是否重复，更新文件夹信息并同步
     * 其他：关闭对话框并通知回调
     */
    @Override
    public void run() {
        switch (mode) {
            case 0:
                // 验证文件夹名称是否重复
                List<Folder> folderList;
        
                // Siblings are the folders that share the edited folder's parent id; with no
                // folder set, they are all folders whose parent id is the empty string.
                List<Folder> foldersList = new ArrayList<>();
                if (presenter.folder != null) {
                    foldersList = BusinessFileManager.folderManager().queryFoldersByParentId(presenter.folder.getParentFileId());
                } else {
                    for(Folder folder : BusinessFileManager.folderManager().queryFolders()){
                        if ("".equals(folder.getParentFileId())){
                            foldersList.add(folder);
                        }
                    }
                }
                
                folderList = foldersList;
        
                if (folderList != null && folderList.size() != 0) {
                    for (Folder folder : folderList) {
                        // Only the four scan types count, with the type compared
                        // case-insensitively and the name matched exactly. The edited folder is
                        // among its own siblings, so keeping its current name also counts as a
                        // duplicate when it has one of these types.
                        if ("doc_scan".equalsIgnoreCase(folder.getType())
                                || "certificate".equalsIgnoreCase(folder.getType())
                                || "recognize".equalsIgnoreCase(folder.getType())
                                || "table".equalsIgnoreCase(folder.getType())) {
                            if (newName.equals(folder.getName())) {
                                // On a duplicate the message task is posted and the method
                                // returns, so nothing is renamed and no mode-1 step runs, which
                                // leaves the dialog open.
                                presenter.handler.post(new ClipboardCopyTask(presenter.context
                                        .getString(R.string.folder_name_already_exists), 1));
                                return;
                            }
                        }
                    }
                }
                
                // 更新文件夹信息
                if (presenter.folder != null && !presenter.renaming) {
                    // These fields are set on the in-memory folder first because the database
                    // rename, the sync operation and the event all read them back; sync status 0
                    // is stored along with the new name.
                    presenter.folder.setName(newName);
                    presenter.folder.setUpdateTime(System.currentTimeMillis());
                    presenter.folder.setSyncStatus(0);
                    BusinessFileManager.folderManager().rename(presenter.folder.getId(), presenter.folder.getName(),
                            presenter.folder.getUpdateTime(), presenter.folder.getSyncStatus());
                    BusinessFileManager.fileSyncManager().createRenameOperation(presenter.folder);
                    EventBus.getDefault().post(new com.dorrador.bigbang.ocr.common.base.bean.EventMessage("update_folder_data", 1024));
                }
                
                // Posted even when there is no folder or renaming is set, so the dialog is still
                // dismissed and the callback still notified.
                presenter.handler.post(new FolderNameTask(presenter, newName, 1));
                break;
                
            default:
                // 关闭对话框并通知回调
                presenter.dismissDialog();
                if (presenter.callback != null) {
                    presenter.callback.onRenamed(newName);
                }
                break;
        }
    }
}
