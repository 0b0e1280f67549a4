/*
 * An Rx Consumer that counts emissions. Each accept adds one to the shared AtomicInteger and, if
 * the presenter has a progress callback, reports the count against the size of items. The emitted
 * value is cast to String but otherwise unused.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressCountConsumer implements Consumer {
    public final ShareHandler presenter;
    public final AtomicInteger counter;
    public final List items;

    public ProgressCountConsumer(ShareHandler presenter, AtomicInteger counter, List items) {
        this.presenter = presenter;
        this.counter = counter;
        this.items = items;
    }

    @Override
    public final void accept(Object o) {
        final ShareHandler p = presenter; AtomicInteger count = counter; List l = items;
        final String s = (String) o;
        // The caller owns the counter. If it starts at 0, the first item reports 1 of n, and the
        // last reports n of n.
        count.addAndGet(1);
        if (p.getProgressCallback() != null) { p.getProgressCallback().onProgress(count.get(), l.size()); }
    }
}
