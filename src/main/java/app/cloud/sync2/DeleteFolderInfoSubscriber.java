/*
 * Builds the upload record for a deleted folder and sends it to the server when subscribed. It
 * takes the number of synced records for the folder's fid from the store and adds one to get the
 * new version. It decides whether the folder counts as private. It then sends the record through
 * either FileVersionUpdate or FileInfoUpdate on the IO scheduler. This method never signals the
 * emitter itself: UploadDeleteFolderResultConsumer and DeleteFolderInfoErrorConsumer get the same
 * emitter and end the downstream stream.
 */
package app.cloud.sync2;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.cloud.request.FileInfoUpdate;
import app.cloud.request.FileVersionUpdate;
import h.s.a.a.k1.sync.OperationFlowConverter;
import app.file.store.ScanFileStore;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteFolderInfoSubscriber implements ObservableOnSubscribe<Boolean> {

    public final DeleteDataUploadTask owner;
    public final OperationFlow operationFlow;

    public DeleteFolderInfoSubscriber(DeleteDataUploadTask owner, OperationFlow operationFlow) {
        this.owner = owner;
        this.operationFlow = operationFlow;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emmit) {
        DeleteDataUploadTask owner = this.owner;
        OperationFlow operationFlow = this.operationFlow;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        ScanFileStore operationFlowDao = owner.operationFlowDao; // 计算应该递增的版本号
        // With no store the count falls back to 0, so the first upload gets version 1. With 3
        // synced records for this fid the new version becomes 4.
        int fileVersion = operationFlowDao == null ? 0 : operationFlowDao.countSynced(operationFlow.getFid());

        // 文件版本号升级
        FileBean fileBean = OperationFlowConverter.toFileBean(operationFlow);
        fileBean.version = fileVersion + 1;
        // 是否私密文件夹
        String pid = fileBean.pid;
        Intrinsics.checkNotNullExpressionValue(pid, "fileBean.pid");
        // An empty pid or "0" is never private. Any other pid starts as private. Unless it equals
        // "-10086", it stays private only when the store reports exactly one item in that folder.
        // A null count, which happens when there is no store, clears the flag.
        boolean isPrivate = !TextUtils.isEmpty(pid) && !Intrinsics.areEqual("0", pid);
        if (isPrivate && !Intrinsics.areEqual("-10086", pid)) {
            ScanFileStore flowDao = owner.operationFlowDao;
            Integer itemCount = flowDao == null ? null : flowDao.countFolderItems(pid);
            isPrivate = itemCount != null && itemCount == 1;
        }
        fileBean.private_folder = isPrivate;
        LogUtils.info(true, owner.tag, AppUtils.newBuilderWith("<uploadDeleteFolderInfo> private_folder = ")
                .append(fileBean.private_folder).append(" pid = ")
                .append((Object) operationFlow.getPid()).append(", folderName = ")
                .append((Object) operationFlow.getTitle()).toString());

        Observable observable;
        // Type -1 goes to FileVersionUpdate and every other type goes to FileInfoUpdate. Both get
        // the same bean with the bumped version and privacy flag.
        if (operationFlow.getType() == -1) {
            observable = Observable.create(new FileVersionUpdate(fileBean));
        } else {
            observable = Observable.create(new FileInfoUpdate(fileBean));
        }
        observable = AppUtils.subscribeOnIo(observable);
        observable.subscribe(new UploadDeleteFolderResultConsumer(owner, operationFlow, emmit),
                new DeleteFolderInfoErrorConsumer(owner, operationFlow, emmit));
    }
}
