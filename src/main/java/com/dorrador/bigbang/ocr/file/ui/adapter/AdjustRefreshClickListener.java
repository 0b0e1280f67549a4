/*
 * Click handler for a pager page that re-applies the colour of the page's first file to all files
 * on that page through the adjust view model. It reaches the activity only through the adapter's
 * callback, so it does nothing while that callback is null.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorEditSwitcher;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

public final class AdjustRefreshClickListener implements View.OnClickListener {
    public final A4PagerAdapter adapter;
    public final int position;

    public AdjustRefreshClickListener(A4PagerAdapter a4PagerAdapter, int position) {
        this.adapter = a4PagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ColorEditSwitcher colorEditSwitcher = this.adapter.callback;
        if (colorEditSwitcher != null) {
            A4AdjustActivity a4AdjustActivity = colorEditSwitcher.activity;
            int count = a4AdjustActivity.fileList.size2();
            int position = this.position;
            // The position must be inside the list and the page must hold at least one file,
            // because the colour is read from the first file, index 0.
            if (count > position && a4AdjustActivity.fileList.getFiles(position) != null && a4AdjustActivity.fileList.getFiles(position).size() > 0) {
                A4AdjustViewModel viewModel = (A4AdjustViewModel) a4AdjustActivity.viewModel;
                int color = ((ScanFile) a4AdjustActivity.fileList.getFiles(position).get(0)).getColor();
                // The activity's batchApply flag is passed through, along with the page position
                // and the page's own file list.
                viewModel.applyColorToFiles(color, a4AdjustActivity.fileList.getFiles(position), null, position, a4AdjustActivity.batchApply);
            }
        }
    }
}
