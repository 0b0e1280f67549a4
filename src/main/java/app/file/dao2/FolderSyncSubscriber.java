/*
 * Runs as an RxJava source that moves folders with no owner to the given uid. For each such folder
 * of a non-"normal" type, it first moves the folder's directory from the shared root into the
 * user's root. Then, for folders with sync status 0, it records an "add" operation flow, stamps
 * the uid, updates the record and calls deleteFolder on it, all through FileSyncManagerImpl. The
 * emitter always gets exactly one Boolean and then completes: FALSE as soon as a directory move
 * fails, otherwise TRUE.
 */
package app.file.dao2;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import app.util2.StringBuilderUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import kotlin.text.StringsKt;

public final class FolderSyncSubscriber implements ObservableOnSubscribe<Boolean> {
   /**
    * Raw list that is expected to hold Folder items; it is cast when iterated.
    */
   public final List folderList;
   public final FileSyncManagerImpl fileSyncManager;
   public final String uid;

   public FolderSyncSubscriber(List folderList, FileSyncManagerImpl fileSyncManager, String uid) {
      this.folderList = folderList;
      this.fileSyncManager = fileSyncManager;
      this.uid = uid;
   }

   @Override
   public final void subscribe(ObservableEmitter<Boolean> emitter) {
      List folderList = this.folderList;
      FileSyncManagerImpl fileSyncManager = this.fileSyncManager;
      String uid = this.uid;
      if (folderList != null && !folderList.isEmpty()) {
         for (Folder folder : (List<Folder>) folderList) {
            // Folders that already carry a uid are skipped, so a repeated pass only touches
            // folders that are still unassigned.
            if (!TextUtils.isEmpty(folder.getUid())) {
               continue;
            }
            String type = folder.getType();
            // Folders that are not of the "normal" type have a directory that moves to the user's directory
            if (TextUtils.isEmpty(type) || !StringsKt.equals("normal", type, true)) {
               // Source and destination are both named by createTime, e.g. rootDir("")/123 and
               // rootDir(uid)/123; the boolean returned is taken as the move result.
               boolean moved = fileSyncManager.isSameName(
                     AppUtils.fileContentsManager().getRootDir("") + "/" + folder.getCreateTime(),
                     AppUtils.fileContentsManager().getRootDir(uid) + "/" + folder.getCreateTime());
               LogUtils.debug(true, "FileSyncManager",
                     StringBuilderUtils.builderOf("<syncFolder> moveFile, src = ")
                     .append(AppUtils.fileContentsManager().getRootDir("") + "/").append(folder.getCreateTime())
                     .append(", dest = ").append(AppUtils.fileContentsManager().getRootDir(uid) + "/")
                     .append(folder.getCreateTime()).append(", result = ").append(moved).toString());
               if (!moved) {
                  // Stops on the first failed move; folders earlier in the list have already been
                  // changed and are not undone.
                  emitter.onNext(Boolean.FALSE);
                  emitter.onComplete();
                  return;
               }
            }
            if (folder.getSyncStatus() == 0) {
               LogUtils.debug(true, "FileSyncManager",
                     StringBuilderUtils.builderOf("<syncFolder> create folder add and sort operationFolw, folderId = ")
                     .append(folder.getId()).append(", folderName = ").append(folder.getName())
                     .toString());
               // The flow is built with the new uid before the folder itself is stamped; the
               // folder is then updated and deleteFolder is called on it, in that order.
               fileSyncManager.insertFlow(fileSyncManager.buildFolderOperation(folder, "add", uid));
               folder.setUid(uid);
               fileSyncManager.updateFolder(folder);
               fileSyncManager.deleteFolder(folder);
            } else {
               // A non-zero sync status is only logged; the folder gets no flow and keeps its
               // empty uid.
               LogUtils.warn(true, "FileSyncManager",
                     StringBuilderUtils.builderOf("<syncFolder> not create folder add and sort operationFolw, folderId = ")
                     .append(folder.getId()).append(", folderName = ").append(folder.getName())
                     .append(", syncStatus = ").append(folder.getSyncStatus()).toString());
            }
         }
         emitter.onNext(Boolean.TRUE);
         emitter.onComplete();
      } else {
         // Both a null list and an empty one end up here and still report TRUE.
         LogUtils.warn(true, "FileSyncManager", "<syncFolder> folderList is null");
         emitter.onNext(Boolean.TRUE);
         emitter.onComplete();
      }
   }
}
