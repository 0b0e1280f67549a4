package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * Redraws the page holding a changed file, and the panels when it is the current page.
 */
public final class A4DetailFileObserver implements Observer<ScanFile> {
    public final A4DetailActivity activity;

    public A4DetailFileObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ScanFile value) {
        if (activity.pagerAdapter == null || value == null) {
            return;
        }
        int page = activity.scanFileGroup.indexOf(value);
        if (page < 0) {
            return;
        }
        activity.pagerAdapter.notifyItemChanged(page);
        if (page == activity.currentIndex) {
            activity.refreshCurrentPage();
        }
    }
}
