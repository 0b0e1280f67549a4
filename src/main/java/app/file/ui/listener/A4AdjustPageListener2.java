/*
 * Page-change callback for the A4 adjust pager. On each selected page it may ask the presenter to
 * load that page's scan file. It then syncs the thumbnail selection and the page info with the
 * activity's current index.
 */
package app.file.ui.listener;

import android.view.View;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;

public class A4AdjustPageListener2 implements RvViewPageChangeListener.PageChangeCallback {
    public final A4AdjustActivity activity;

    public A4AdjustPageListener2(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener.PageChangeCallback
    public void onPageSelected(View view, int i2) {
        int currentIndex = this.activity.getCurrentIndex();
        // Loading runs only while the activity is active and the current index lies within
        // scanFiles; otherwise only the thumbnail and page info update.
        if (this.activity.isActive() && AppUtils.isIndexValid(currentIndex, this.activity.scanFiles)) {
            // The file at the selected position i2 is handed to the presenter.
            this.activity.presenter.loadScanFile(this.activity.scanFiles.get(i2));
        }
        this.activity.thumbnailAdapter.setSelectedIndex(currentIndex);
        this.activity.updatePageInfo();
    }
}
