/*
 * Reports a one-time "enlarge" analytics event the first time a color-adjust page is zoomed in
 * past normal scale. The zoom view calls onScaleChange. The listener finds the adapter item at its
 * stored position and uses the adapter's per-file checkStates map so that a file id is reported
 * only while its entry is not yet true. The event parameters go into the adapter's shared
 * paramMap.
 */
package app.file.adapter.listener;

import android.util.ArrayMap;

import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;

import app.util2.AppUtils;
import app.report.EventReporter;
import app.settings.PreferenceStore;

import java.util.HashMap;

public final class ColorAdjustScaleListener implements OnScaleChangedListener {
    public final ColorAdjustAdapter adapter;
    public final int position;


    @Override
    public final void onScaleChange(float scale, float focusX, float focusY) {
        ColorAdjustAdapter adapter = this.adapter;
        // The lookup falls back to null, and a null item ends the handler with no report.
        ColorAdjustAdapter.AdjustItem item = AppUtils.getItemOrDefault(position, adapter.items, null);
        if (item != null) {
            ScanFile scanFile = item.scanFile;
            if (scanFile != null) {
                String fileId = scanFile.getFileId();
                ArrayMap<String, Boolean> checkStates = adapter.checkStates;
                if(checkStates != null) {
                    // An entry of true means this file was already reported, so further pinch
                    // events for it are ignored; a missing entry counts as not reported.
                    if (!(checkStates.get(fileId) != null && adapter.checkStates.get(fileId))) {
                        // Only zooming in counts. A scale of 1.0 or less reports nothing and
                        // leaves the flag unset, so a later zoom-in on the same file is still
                        // reported.
                        if (scale > 1.0f) {
                            EventReporter reporter = EventReporter.instance;
                            // The map is created lazily and lives on the adapter, so each report
                            // overwrites the shot_mode left by the previous one.
                            if (adapter.paramMap == null) {
                                adapter.paramMap = new HashMap<>();
                            }
                            boolean singlePhotoSelect = PreferenceStore.getBoolean("single_photo_select", true);
                            // shot_mode is "1" when single_photo_select is true, which is its
                            // default, and "2" otherwise.
                            adapter.paramMap.put("shot_mode", singlePhotoSelect ? "1" : "2");
                            reporter.reportBtnWithMapShare("enlarge", adapter.paramMap);
                            // The flag is set only after the report is sent, so the next zoom-in
                            // on this file is skipped.
                            adapter.checkStates.put(fileId, Boolean.TRUE);
                        }
                    }
                }
            }
        }
    }

    public ColorAdjustScaleListener(ColorAdjustAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
