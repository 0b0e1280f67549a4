/*
 * Handles the server reply to a sort-folder upload for one OperationFlow of a DataUpTask and picks
 * one of three outcomes by the reply code. Code 0 means success: the task sets uploadTagPending,
 * stores the folder version from the reply, marks the folder sync-complete and deletes the queued
 * operation. A code the task treats as file-not-found also deletes the operation and still emits
 * true, so a missing folder does not stop the sync. Any other code ends the stream with a
 * MyThrowable built from the reply.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import app.dao.OperationFlowDao;
import app.file.store.ScanFileStore;
import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class SortFolderResultConsumer implements Consumer {
   public final DataUpTask task;
   public final OperationFlow operationFlow;
   public final ObservableEmitter emitter;

   @Override
   public final void accept(Object o) {
      DataUpTask task = this.task;
      OperationFlow operationFlow = this.operationFlow;
      ObservableEmitter emitter = this.emitter;
      RspMsg msg = (RspMsg) o;
      AppUtils.validateUploadTask(task, "this$0", operationFlow, "$operationFlow", emitter, "$emmit");
      int code = msg.code;
      // On success msg.data is cast to ResultBean, so any other data type throws
      // ClassCastException here.
      if (code == 0) {
         task.uploadTagPending = true;
         OperationFlowDao store = task.operationDao;
         // operationDao may be null. In that case each DAO step is skipped, but the flow still
         // emits true and completes.
         if (store != null) {
            store.updateFolderVersion(operationFlow.getFid(), ((ResultBean) msg.data).version);
         }

         String fid = operationFlow.getFid();
         String title = operationFlow.getTitle();
         task.updateFolderSyncComplete(fid, title);
         OperationFlowDao flowStore = task.operationDao;
         // The operation is deleted only after the version and sync state are written. If an
         // earlier step throws, the operation stays queued.
         if (flowStore != null) {
            flowStore.delOperation(operationFlow.getId());
         }

         LogUtils.a(true, task.getTag(), AppUtils.newStringBuilder("<uploadSortFolderInfo> upload ").append(operationFlow.getOpType()).append(" folder info success, folderId = ").append(operationFlow.getFid()).append(", folderName = ").append(operationFlow.getTitle()).toString());
         emitter.onNext(Boolean.TRUE);
         emitter.onComplete();
      } else if (task.isFileNotFoundCode(code)) {
         OperationFlowDao store = task.operationDao;
         if (store != null) {
            store.delOperation(operationFlow.getId());
         }

         LogUtils.a(true, task.getTag(), AppUtils.appendFlowInfo(AppUtils.newStringBuilder("<uploadSortFolderInfo> upload ")
            .append(operationFlow.getOpType())
            .append(" folder info fail, fid is not exists, code = "), msg.code, ", folderId = ", operationFlow, ", folderName = "));
         emitter.onNext(Boolean.TRUE);
         emitter.onComplete();
      } else {
         LogUtils.c(true, task.getTag(), AppUtils.newStringBuilder("<uploadSortFolderInfo> upload ").append(operationFlow.getOpType()).append(" folder info fail, folderId = ").append(operationFlow.getFid()).append(", folderName = ").append(operationFlow.getTitle()).append(", code = ").append(msg.code).append(", message = ").append(msg.desc).toString());
         emitter.onError(new MyThrowable(msg));
      }
   }

   public SortFolderResultConsumer(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
      this.task = task;
      this.operationFlow = operationFlow;
      this.emitter = emitter;
   }
}
