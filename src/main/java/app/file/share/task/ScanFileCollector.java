/*
 * Adds each emitted ScanFile to a shared list and counts it in a shared counter, then reports the
 * running count with this collector's position to the importer's callback. The counter advances
 * even for a null file, so progress counts items seen, not items kept.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScanFileCollector implements Consumer {
    public final PdfImporter loader;
    public final ArrayList collected;
    public final AtomicInteger counter;
    public final int position;

    public ScanFileCollector(PdfImporter pdfImporter, ArrayList arrayList, AtomicInteger atomicInteger, int position) {
        this.loader = pdfImporter;
        this.collected = arrayList;
        this.counter = atomicInteger;
        this.position = position;
    }


    @Override
    public final void accept(Object obj) {
        PdfImporter loader = this.loader;
        ArrayList collected = this.collected;
        AtomicInteger counter = this.counter;
        int position = this.position;
        ScanFile file = (ScanFile) obj;
        if (file != null) {
            collected.add(file);
        }
        counter.getAndIncrement();
        // The callback is read from the importer on each call rather than stored when the
        // collector is built.
        PdfImporter.ImportCallback callback = loader.importCallback;
        if (callback != null) {
            int count = counter.get();
            callback.onProgress(count, position, 0, 0);
        }
    }
}
