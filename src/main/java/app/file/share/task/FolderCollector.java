/*
 * Collects each folder emitted by an RxJava stream into a shared list and reports progress after
 * every emission. The caller passes in the folder list, counter and file list, so several
 * collectors can share them. A null item is counted but not added. The size of the file list is
 * the progress total.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FolderCollector implements Consumer {
    public final ArrayList folders;
    public final AtomicInteger counter;
    public final PdfImporter.ImportCallback callback;
    public final ArrayList files;
    @Override
    public final void accept(Object item) {
        ArrayList valFolders = this.folders;
        AtomicInteger valCounter = this.counter;
        PdfImporter.ImportCallback valCallback = this.callback;
        ArrayList valFiles = this.files;
        Folder folder = (Folder) item;
        if (folder != null) {
            valFolders.add(folder);
        }
        valCounter.getAndIncrement();
        // Progress matches the count: after the first item the counter is 1 and current
        // is 1.
        int current = valCounter.get();
        // The total is read fresh on each call. The callback must be a
        // FolderClassifyFragment.ImportListener, because it is cast to that type without a check.
        int listSize = valFiles.size();
        ((FolderClassifyFragment.ImportListener) valCallback).onImportProgress(0, 0, current, listSize);
    }

    public FolderCollector(ArrayList folders, AtomicInteger counter, PdfImporter.ImportCallback callback, ArrayList files) {
        this.folders = folders;
        this.counter = counter;
        this.callback = callback;
        this.files = files;
    }
}
