package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

/**
 * Redraws the pager and the current page's panels after files of the group changed.
 */
public final class A4DetailFilesObserver implements Observer<List<ScanFile>> {
    public final A4DetailActivity activity;

    public A4DetailFilesObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<ScanFile> value) {
        if (activity.pagerAdapter == null || value == null) {
            return;
        }
        activity.pagerAdapter.notifyDataSetChanged();
        activity.refreshCurrentPage();
    }
}
