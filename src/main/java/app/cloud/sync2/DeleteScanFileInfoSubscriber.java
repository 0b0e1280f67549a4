/*
 * When subscribed, turns a scan-file operation into a FileBean whose version is one above the
 * store's count for that fid. It then uploads the bean with UpdateFileTimeObservable on the shared
 * thread pool. Success and failure are handled by UploadDeleteScanFileResultConsumer and
 * DeleteScanFileInfoErrorConsumer, which both receive this emitter, so this method never calls
 * onNext or onError itself.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import app.cloud.request.UpdateFileTimeObservable;
import h.s.a.a.k1.sync.OperationFlowConverter;
import app.file.store.ScanFileStore;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteScanFileInfoSubscriber implements ObservableOnSubscribe<Boolean> {

    public final DeleteDataUploadTask  owner;
    public final OperationFlow         operationFlow;

    public DeleteScanFileInfoSubscriber(DeleteDataUploadTask owner, OperationFlow operationFlow) {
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
        int i = 0;
        ScanFileStore operationFlowDao = owner.operationFlowDao;
        // A missing store leaves the count at 0, which gives version 1. A count of 2 gives version
        // 3. The count comes from countByFolderType, not the countSynced call used for folders.
        if (operationFlowDao != null) {
            // 计算应该递增的版本号
            i = operationFlowDao.countByFolderType(operationFlow.getFid());
        }

        // 文件版本号升级
        FileBean fileBean = OperationFlowConverter.toFileBean(operationFlow);
        fileBean.version = i + 1;

        Observable observable = Observable.create(new UpdateFileTimeObservable(fileBean));
        // The request runs on a pool thread, so the emitter is signalled from there rather than
        // from the thread that subscribed.
        observable
                .subscribeOn(Schedulers.from(ThreadUtils.getThreadPool()))
                .subscribe(new UploadDeleteScanFileResultConsumer(owner, operationFlow, emmit),
                        new DeleteScanFileInfoErrorConsumer(owner, operationFlow, emmit));
    }
}
