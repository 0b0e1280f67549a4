/*
 * Observable source that writes pending edits back to storage and then emits true. The two lists
 * are read in parallel by index, so updatedFiles must hold the edited copy of each original at the
 * same position and be at least as long. Only files whose ids are in the owner's changedFileIds
 * are processed, and that set is emptied afterwards.
 */
package app.scan.task;

import app.common.BitmapUtil;
import app.scan.file.business.ScanFileUtils;
import app.scan.signature.TransformationModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public final class ImageSaveSubscriber implements ObservableOnSubscribe {
    public final ScanFilePresenter owner;
    public final ArrayList originalFiles;
    public final ArrayList updatedFiles;

    public ImageSaveSubscriber(ScanFilePresenter owner, ArrayList originalFiles, ArrayList updatedFiles) {
        this.owner = owner;
        this.originalFiles = originalFiles;
        this.updatedFiles = updatedFiles;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        if (owner.hasEdits()) {
            for (int i = 0; i < originalFiles.size(); i++) {
                ScanFile file = (ScanFile) originalFiles.get(i);
                if (owner.changedFileIds.contains(file.getFileId())) {
                    ScanFile updatedFile = (ScanFile) updatedFiles.get(i);
                    TransformationModel model = owner.obtainFileItem(file);
                    // The final image is produced only when updateAll reports a change, but the
                    // pictures row is updated for every changed file either way.
                    if (model.updateAll(updatedFile)) {
                        model.applyToFinalSuccess(updatedFile);
                    }
                    ScanFileUtils.getScanFileDao().updatePictures(false, updatedFile);
                }
            }
            BitmapUtil.recordGlideCacheTime();
            owner.changedFileIds.clear();
        }
        // True is emitted even when there were no edits, so a subscriber always gets one item;
        // onComplete is never called here.
        emitter.onNext(Boolean.TRUE);
    }
}
