/*
 * Keeps a reference to the A4 adjust activity for the crop pager adapter's PageListener and
 * declares no methods of its own.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4CropPagerAdapter;

public class A4CropPageListener implements A4CropPagerAdapter.PageListener {
    public final A4AdjustActivity activity;

    public A4CropPageListener(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }
}
