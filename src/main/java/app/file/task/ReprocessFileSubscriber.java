/*
 * Serves as the subscribe body of an RxJava Observable that reprocesses a temporary copy of a
 * file. The transformation model is looked up by the original file but updated with the temp file.
 * The final result is applied only when updateAll returns true. The temp file's pictures are then
 * written through the scan file DAO, and true is emitted before the stream completes.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.scan.file.business.ScanFileUtils;
import app.scan.signature.TransformationModel;

public final class ReprocessFileSubscriber implements ObservableOnSubscribe {
    public final A4AdjustViewModel viewModel;
    public final ScanFile file;
    public final ScanFile tempFile;

    @Override
    public final void subscribe(ObservableEmitter ae) {
        ScanFile ft = this.file;
        ScanFile fc = this.tempFile;
        TransformationModel ffm = this.viewModel.getTransformationModel(ft);
        if (ffm.updateAll(fc)) {
            ffm.applyToFinalSuccess(fc);
        }
        // This runs even when updateAll returns false, so the temp file is saved either way.
        ScanFileUtils.getScanFileDao().updatePictures(false, fc);
        ObservableEmitter ae2 = ae;
        ae2.onNext(Boolean.TRUE);
        ae2.onComplete();
    }

    public ReprocessFileSubscriber(A4AdjustViewModel viewModel, ScanFile file, ScanFile tempFile) {
        this.viewModel = viewModel;
        this.file = file;
        this.tempFile = tempFile;
    }
}
