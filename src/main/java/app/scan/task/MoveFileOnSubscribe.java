/*
 * Emits once on subscription, after carrying processing state from one scan file over to another
 * and saving the target's pictures. The TransformationModel is looked up from the presenter by the
 * source file. It updates the target, and when that succeeds it also applies the final result. The
 * DAO update, the Boolean.TRUE emission and completion happen whether or not updateAll succeeds.
 */
package app.scan.task;

import app.scan.file.business.ScanFileUtils;
import app.scan.signature.TransformationModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MoveFileOnSubscribe implements ObservableOnSubscribe {
    public MoveFileOnSubscribe(ColorFilterPresenter colorFilterPresenter, ScanFile scanFile, ScanFile scanFile2) {
        this.owner = colorFilterPresenter;
        this.sourceFile = scanFile;
        this.targetFile = scanFile2;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        ColorFilterPresenter colorFilterPresenter = this.owner;
        ScanFile scanFile = this.sourceFile;
        ScanFile scanFile2 = this.targetFile;
        TransformationModel fileProcessor = colorFilterPresenter.getFileProcessor(scanFile);
        // applyToFinalSuccess runs only when updateAll returns true. The emitted value is TRUE in
        // both cases, so subscribers cannot tell them apart.
        if (fileProcessor.updateAll(scanFile2)) {
            fileProcessor.applyToFinalSuccess(scanFile2);
        }
        ScanFileUtils.getScanFileDao().updatePictures(false, scanFile2);
        observableEmitter.onNext(Boolean.TRUE);
        observableEmitter.onComplete();
    }

    public final ColorFilterPresenter owner;
    public final ScanFile sourceFile;
    public final ScanFile targetFile;
}
