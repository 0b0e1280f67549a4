/*
 * Runs as an RxJava source. It gets or creates the presenter's TransformationModel for the source
 * picture. When updateAll on the target picture returns true, it applies the final result to that
 * picture. It then saves the target picture through the scan file DAO, emits true and completes.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter;
import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

// 更新目标图片并保存到数据库
public final class ReplacePictureTask implements ObservableOnSubscribe {
    public final PaperErasurePresenter owner;
    public final ScanFile fromPic;
    public final ScanFile toPic;

    public ReplacePictureTask(PaperErasurePresenter owner, ScanFile fromPic, ScanFile toPic) {
        this.owner = owner;
        this.fromPic = fromPic;
        this.toPic = toPic;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PaperErasurePresenter presenter = this.owner;
        ScanFile fromPic = this.fromPic;
        ScanFile toPic = this.toPic;
        TransformationModel item = presenter.getOrCreateFileTask(fromPic);
        // A null model throws here, before any update or save, so true is never emitted for it.
        Intrinsics.checkNotNull(item);
        if (item.updateAll(toPic)) {
            item.applyToFinalSuccess(toPic);
        }

        // The save runs whether updateAll returned true or false, so the target is written to the
        // database in both cases.
        ScanFileUtils.getScanFileDao().updatePictures(false, toPic);
        emitter.onNext(true);
        emitter.onComplete();
    }
}
