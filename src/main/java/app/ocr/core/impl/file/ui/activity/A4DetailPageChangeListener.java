package app.ocr.core.impl.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener;

/**
 * The pager settled on another page: it becomes the current page, the arrows dim at either end
 * (alpha 0.25, disabled) and the page's images are prepared.
 */
public final class A4DetailPageChangeListener implements PageChangeListener {
    public final A4DetailActivity activity;

    public A4DetailPageChangeListener(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position, View view) {
        int count = activity.scanFileGroup.size2();
        if (position < 0 || position >= count) {
            return;
        }
        activity.currentIndex = position;
        boolean hasLeft = position > 0;
        boolean hasRight = position < count - 1;
        activity.updateArrowState(hasLeft ? 1.0f : 0.25f, hasLeft, hasRight ? 1.0f : 0.25f, hasRight);
        activity.refreshCurrentPage();
        for (ScanFile file : activity.scanFileGroup.getFiles(position)) {
            activity.viewModel.getCachedTask(file).start();
        }
    }
}
