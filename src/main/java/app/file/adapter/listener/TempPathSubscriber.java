/*
 * Observable source that emits one file path string for a scan file and then completes.
 * AppUtils.appendConfigEntry builds the path from the "fileContentsManager().rootDir" key, a '/'
 * separator, the file's creation time and a folder segment. The file name is appended last.
 */
package app.file.adapter.listener;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TempPathSubscriber implements ObservableOnSubscribe {

    public TempPathSubscriber(ScanFile scanFile) {
        this.scanFile = scanFile;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ScanFile scanFile = this.scanFile;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The segment is "/tempPath/" when the scan file shows its origin photo and "/tempPhoto/"
        // otherwise; the two branches differ in nothing else.
        if (scanFile.isShowOriginPhoto()) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanFile, "scanFile");
            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder stringBuilder = new StringBuilder();
            AppUtils.appendConfigEntry("fileContentsManager().rootDir",
                        stringBuilder,
                        '/',
                        createTime,
                        "/tempPath/");
            emitter.onNext(stringBuilder.append(fileName).toString());
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanFile, "scanFile");
            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder stringBuilder = new StringBuilder();
            AppUtils.appendConfigEntry("fileContentsManager().rootDir",
                        stringBuilder,
                        '/',
                        createTime,
                        "/tempPhoto/");
            emitter.onNext(stringBuilder.append(fileName).toString());
        }

        // Completion follows the single onNext, so each subscription receives exactly one value.
        emitter.onComplete();
    }

    public final ScanFile scanFile;
}
