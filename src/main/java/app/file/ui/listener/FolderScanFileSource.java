/*
 * Reactive source that, on each subscription, queries the scan file DAO for files whose parent id
 * is the folder's id. It wraps the result in a ScanList, emits it once and completes.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.file.business.ScanFileUtils;
import app.model.ScanList;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * 创建文件夹下的文件集合
 */
public final class FolderScanFileSource implements ObservableOnSubscribe {

    public final Folder folder;

    public FolderScanFileSource(Folder folder) {
        this.folder = folder;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The query result is cast to ArrayList, so the DAO must return that type.
        emitter.onNext(ScanList.create(
                (ArrayList<ScanFile>) ScanFileUtils.getScanFileDao().queryScanFileByParentId(folder.getId())));

        emitter.onComplete();
    }
}
