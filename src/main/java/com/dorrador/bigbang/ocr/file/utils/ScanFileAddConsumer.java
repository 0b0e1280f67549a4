/*
 * Adds each ScanFile delivered by a stream to a list and reports progress to the owner's import
 * callback after every delivery, counting null deliveries too.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScanFileAddConsumer implements Consumer<ScanFile> {
    public final int type;
    public final PdfImportTask2 owner;
    public final ArrayList files;
    public final AtomicInteger counter;
    public final int index;

    public ScanFileAddConsumer(PdfImportTask2 owner, ArrayList files, AtomicInteger counter, int index, int type) {
        this.type = type;
        this.owner = owner;
        this.files = files;
        this.counter = counter;
        this.index = index;
    }

    @Override
    public void accept(ScanFile bean) {
        if (bean != null) {
            this.files.add(bean);
        }
        counter.getAndIncrement();
        ImportCallback callback = (ImportCallback) owner.scanFile;
        if (callback != null) {
            // Here the running count and this consumer's index fill the first two progress slots,
            // whereas FolderLoadConsumer uses the last two.
            callback.onProgress(counter.get(), index, 0, 0);
        }
    }
}
