/*
 * An Observable source that has the PdfUtil recompute a scan file's share sizes and saves both
 * sizes to the scan file store under its file id. It then emits that same ScanFile once and
 * completes. RxJava turns an exception thrown here into onError for the subscriber.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.file.business.ScanFileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ScanFileEmitter implements ObservableOnSubscribe {

    public final PdfUtil helper;

    public final ScanFile scanFile;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PdfUtil helper = this.helper;
        ScanFile scanFile = this.scanFile;
        helper.updateShareSizes(scanFile);
        ScanFileUtils.getScanFileDao().updateScanFileSize(scanFile.getFileId(), scanFile.getShareImgSize(), scanFile.getShareCompressImgSize());
        emitter.onNext(scanFile);
        emitter.onComplete();
    }

    public ScanFileEmitter(PdfUtil helper, ScanFile scanFile) {
        this.helper = helper;
        this.scanFile = scanFile;
    }
}
