/*
 * An RxJava consumer that adds each ScanFile's share image size and compressed share image size to
 * two AtomicLong totals supplied by the caller. Atomic adds keep the totals correct when items
 * arrive on different threads; input that is not a ScanFile throws ClassCastException.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicLong;

public final class ShareSizeAccumulator implements Consumer {
    public final AtomicLong totalSize;
    public final AtomicLong compressSize;

    public ShareSizeAccumulator(AtomicLong totalSize, AtomicLong compressSize) {
        this.totalSize = totalSize;
        this.compressSize = compressSize;
    }

    @Override
    public final void accept(Object scanFile) {
        final AtomicLong totalSize = this.totalSize;
        final AtomicLong compressSize = this.compressSize;
        final ScanFile scanFile2 = (ScanFile) scanFile;
        totalSize.addAndGet(scanFile2.getShareImgSize());
        compressSize.addAndGet(scanFile2.getShareCompressImgSize());
    }
}
