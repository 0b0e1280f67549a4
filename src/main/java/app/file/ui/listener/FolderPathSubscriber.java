/*
 * RxJava source that builds the folder path for the scan-complete screen. It loads the activity's
 * current folder, follows parent ids up through the folder DAO until it reaches a folder with an
 * empty parent id, then emits the list ordered from root to current once and completes. The DAO
 * queries run on whichever scheduler the subscription uses.
 */
package app.file.ui.listener;

import android.text.TextUtils;

import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;

public final class FolderPathSubscriber implements ObservableOnSubscribe {
    public final ScanCompleteActivity activity;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        ScanCompleteActivity activity = this.activity;
        ArrayList folders = new ArrayList();
        // activity.folder must be non-null, and each query must return a folder, since folder is
        // dereferenced on the next pass.
        Folder folder = ScanFileUtils.getFolderDao().queryFoldersById(activity.folder.getId());
        folders.add(folder);
        // Walk up to the root folder, then emit the path from root to current.
        do {
            // A folder with no parent skips the body and ends the loop, so a root folder yields a
            // one-item list.
            if (!TextUtils.isEmpty(folder.getParentFileId())) {
                folder = ScanFileUtils.getFolderDao().queryFoldersById(folder.getParentFileId());
                folders.add(folder);
            }
        } while (!TextUtils.isEmpty(folder.getParentFileId()));
        // For example, C has parent B and B has parent A, and A has no parent: the list is built
        // as [C, B, A] and emitted as [A, B, C].
        Collections.reverse(folders);
        observableEmitter.onNext(folders);
        observableEmitter.onComplete();
    }

    public FolderPathSubscriber(ScanCompleteActivity scanCompleteActivity) {
        this.activity = scanCompleteActivity;
    }
}
