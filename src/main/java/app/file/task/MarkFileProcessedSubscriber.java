/*
 * Serves as the subscribe body of an RxJava Observable. It records the file's ID as processed,
 * backs up that file's transformation model to milestone 1001, then emits true.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.scan.signature.TransformationModel;

public final class MarkFileProcessedSubscriber implements ObservableOnSubscribe{
    public final A4AdjustViewModel viewModel;
    public final ScanFile file;

    @Override
    public final void subscribe(ObservableEmitter ae) {
        ScanFile fm = this.file;
        this.viewModel.processedFileIds.add(fm.getFileId());
        TransformationModel ffm = this.viewModel.getTransformationModel(fm);
        ffm.backupToMilestone2(1001);
        // The ID is added before the backup, so it stays recorded even if the backup throws; only
        // onNext is emitted here, not onComplete.
        ae.onNext(true);
    }

    public MarkFileProcessedSubscriber(A4AdjustViewModel viewModel, ScanFile file) {
        this.viewModel = viewModel;
        this.file = file;
    }
}
