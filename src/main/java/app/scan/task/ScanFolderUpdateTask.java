/*
 * Persists a renamed folder, uploads it, reloads the owner's folder list and then notifies the
 * view on the main thread. Folders whose type is not "normal" (compared ignoring case) are left
 * untouched.
 */
package app.scan.task;

import app.file.share.task.FolderListUtils;
import app.scan.callback.ScanFolderView;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

public class ScanFolderUpdateTask implements Runnable {
    public final ScanFolderFile file;
    public final OfficeFilePresenter owner;
    public final int position;

    public ScanFolderUpdateTask(OfficeFilePresenter owner, ScanFolderFile file, int position) {
        this.owner = owner;
        this.file = file;
        this.position = position;
    }

    @Override
    public void run() {
        //如果是普通文件夹，更新修改时间和同步状态
        if ("normal".equalsIgnoreCase(file.getType())) {
            file.setUpdateTime(System.currentTimeMillis());
            // The timestamp and syncStatus 0 are set on the object first, so the same values reach
            // both the rename and the upload.
            file.syncStatus = 0;
            ScanFileUtils.getFolderDao().rename(file.getId(), file.getName(), file.getUpdateTime(), file.syncStatus);

            //上传
            ScanFileUtils.getSyncHelper().upload(FolderListUtils.toSyncData(file));

            if (owner.view != null) {
                // The reload uses the view's current name and count and runs before the
                // main-thread notification is posted.
                owner.queryFoldersByParentId(owner.view.getName2(),false,false,owner.view.getCount());
            }

            // 主线程更新
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (owner.view != null) {
                        ((ScanFolderView)owner.view).onScanFolderUpdated(file);
                    }
                }
            });
        }
    }
}
