/*
 * Carries a reference to the color adjust activity so that ColorAdjustRunnable3 can reach the
 * activity's presenter, selected filter and color parameters.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;

public class ColorAdjustCallback2 implements ColorAdjustAdapter.AdjustCallback {
    public final ColorAdjustActivity activity;

    public ColorAdjustCallback2(ColorAdjustActivity activity) {
        this.activity = activity;
    }
}
