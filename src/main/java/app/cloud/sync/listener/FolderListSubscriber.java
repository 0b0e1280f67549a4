/*
 * Emits the folder list from the ScanFileService as one Rx item and then completes. If the service
 * is not registered or returns null, the observable completes without emitting anything.
 * Subscribers therefore get either one list or an empty stream.
 */
package app.cloud.sync.listener;

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.file.store.ScanFileService;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.List;

/**
 * Rx查询文件夹列表
 */
public final class FolderListSubscriber implements ObservableOnSubscribe {

    /**
     * Shared instance; the class holds no state, so one subscriber object can serve every
     * subscription.
     */
    public static final FolderListSubscriber INSTANCE = new FolderListSubscriber();
    
    @Override
    public final void subscribe(ObservableEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        List<Folder> queryList = null;
        ScanFileService scanFileService = (ScanFileService) ServiceManager.get(ScanFileService.class);
        if (scanFileService != null) {
            queryList = scanFileService.getFoldersByName("");
        }
        if (queryList != null) {
            it.onNext(TypeIntrinsics.asMutableList(queryList));
        }
        // Reached on every path, so a missing service or a null result still ends the stream
        // instead of leaving it open.
        it.onComplete();
    }
}
