/*
 * Collects folders delivered by an RxJava stream into a list and reports progress after each
 * delivery. Type 0 expects a single Folder per call and any other type a List of folders. Null
 * items add nothing but still count toward progress.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.file.bean.Folder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class FolderLoadConsumer implements Consumer<Object> {
    public final int type;
    public final ArrayList folders;
    /**
     * Incremented once per accepted item, whether or not it added anything, so it counts calls
     * rather than folders.
     */
    public final AtomicInteger counter;
    public final ImportCallback listener;
    public final ArrayList files;

    public FolderLoadConsumer(ArrayList arrayList, AtomicInteger atomicInteger, ImportCallback importCallback, ArrayList arrayList2, int i) {
        this.type = i;
        this.folders = arrayList;
        this.counter = atomicInteger;
        this.listener = importCallback;
        this.files = arrayList2;
    }

    @Override
    public final void accept(Object obj) {
        AtomicInteger atomicInteger;
        switch (type) {
            case 0:
                {
                    Folder folder = (Folder) obj;
                    if (folder != null) {
                        folders.add(folder);
                    }
                    break;
                }
            default:
                {
                    List list = (List) obj;
                    if (list != null) {
                        folders.addAll(list);
                    }
                    break;
                }
        }
        atomicInteger = counter;
        atomicInteger.getAndIncrement();
        // Reports the counter: after the first call the counter is 1, and 1 is
        // reported against files.size().
        int i = atomicInteger.get();
        int size = files.size();
        // The first two progress slots are always 0; the count and files.size() fill the last two.
        listener.onProgress(0, 0, i, size);
    }

}
