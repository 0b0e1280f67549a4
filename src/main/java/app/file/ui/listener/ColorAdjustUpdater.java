/*
 * Applies the result of a background step, a success flag plus a file list, to the color adjust
 * screen. It always posts the cancel runnable to the UI thread first. On failure it may show one
 * of two toasts. On success it loads the files into the image adapter and result fragment, either
 * as one result or as a list scrolled to a computed position.
 */
package app.file.ui.listener;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.TextRecognitionResultEditImageAdapter;

import java.util.ArrayList;

public final class ColorAdjustUpdater implements Runnable {
    public final ColorAdjustActivity host;
    public final boolean success;
    public final ArrayList list;
    public final boolean showError;

    @Override
    public final void run() {
        ColorAdjustActivity self = this.host;
        boolean success = this.success;
        ArrayList list = this.list;
        boolean showError = this.showError;
        // Posted before the success check, so it runs on both outcomes.
        self.runOnUiThread(new ColorAdjustCancelRunnable(self));
        if (!success) {
            // The skip flag swallows exactly one failure: it is reset here and no toast appears.
            if (self.skipNextUpdate) {
                self.skipNextUpdate = false;
                return;
            }
            // A failure with a null or empty list stays silent; otherwise showError picks the
            // server tip over the general one.
            if (list != null && list.size() != 0) {
                if (showError) {
                    ToastUtils.showToast(self.getString(R.string.sync_server_error_tip));
                } else {
                    ToastUtils.showToast(self.getString(R.string.sync_error_tip));
                }
            }
            return;
        }
        // Success with a null or empty list changes nothing.
        if (list != null && list.size() >= 1) {
            Fragment resultFrag = self.resultFragment;
            // Results are applied only while the fragment is attached and not being removed, so
            // ones that arrive later are dropped.
            if (resultFrag != null && resultFrag.isAdded() && !self.resultFragment.isRemoving()) {
                self.recyclerView.setVisibility(View.VISIBLE);
                TextRecognitionResultEditImageAdapter adapter = self.imageAdapter;
                // Clear then addAll replaces the adapter contents instead of appending to them.
                adapter.scanFiles.clear();
                adapter.scanFiles.addAll(list);
                adapter.notifyDataSetChanged();
                self.contentView.setVisibility(View.VISIBLE);
                self.selectedFiles = list;
                self.resultFragment.setDisplayMode(1);
                self.resultFragment.setEditable(true);
                // A single file shows its recognize text directly; two or more go to showResults,
                // and the list scrolls to the index from findPosition.
                if (list.size() == 1 && AppUtils.isIndexValid(0, list)) {
                    self.resultFragment.showSingleResult(false, ((ScanFile) list.get(0)).getRecognize());
                } else {
                    self.resultFragment.showResults(list);
                    int findPosition = self.findPosition(list);
                    self.recyclerView.scrollToPosition(findPosition);
                }
            }
        }
    }

    public ColorAdjustUpdater(ColorAdjustActivity colorAdjustActivity, boolean success, ArrayList arrayList, boolean showError) {
        this.host = colorAdjustActivity;
        this.success = success;
        this.list = arrayList;
        this.showError = showError;
    }
}
