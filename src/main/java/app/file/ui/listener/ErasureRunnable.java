/*
 * A Runnable that stores a page index, a PaperErasureActivity and a PhotoView in final fields set
 * once by its constructor.
 */
package app.file.ui.listener;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

public final class ErasureRunnable implements Runnable {
    public final int index;
    public final PaperErasureActivity activity;
    public final PhotoView photoView;

    @Override
    public final void run() {
        // Does no work.
    }

    public ErasureRunnable(int index, PaperErasureActivity paperErasureActivity, PhotoView photoView) {
        this.index = index;
        this.activity = paperErasureActivity;
        this.photoView = photoView;
    }
}
