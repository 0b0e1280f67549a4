package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.model.ScanList;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the page group and the pager from a new file list, keeping the current page in range.
 */
public final class A4DetailPagesObserver implements Observer<List<ScanFile>> {
    public final A4DetailActivity activity;

    public A4DetailPagesObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<ScanFile> value) {
        if (value == null || value.isEmpty() || activity.pagerAdapter == null) {
            return;
        }
        activity.scanFileGroup = ScanList.create(new ArrayList<>(value));
        activity.pagerAdapter.updatePages(activity.scanFileGroup);
        if (activity.currentIndex >= activity.scanFileGroup.size2()) {
            activity.currentIndex = activity.scanFileGroup.size2() - 1;
        }
        activity.updateIndexVisibility();
        activity.refreshCurrentPage();
    }
}
