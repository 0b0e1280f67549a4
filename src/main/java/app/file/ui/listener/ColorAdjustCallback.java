/*
 * Relays events from the color editing panel to ColorAdjustActivity. Picking a color counts the
 * change, applies the color and highlights it. Confirming refreshes the preview and slides the top
 * and bottom bars back in. The apply-all toggle and the close action map straight to activity
 * calls.
 */
package app.file.ui.listener;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import app.scan.file.business.ScanFileUtils;
import app.scan.crop.ColorEditListener;

import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public class ColorAdjustCallback implements ColorEditListener {
    private final ColorAdjustActivity activity;

    public ColorAdjustCallback(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(int color) {
        {
            activity.colorChangeCount++;
            activity.applyColor(color);
            activity.updateColorSelection(color);
        }
    }

    @Override
    public void onColorSure(ColorItemBean colorItemBean) {
        // A null bean only skips saving the MMKV preference; the preview refresh and the bar
        // animation still run. The color is saved only for single photos from a scan.
        if (null != colorItemBean) {
            if (activity.isSinglePhotoFromScan()) {
                ((MMKV) MultiTargetHandler.sInstance.target).putInt("user_single_photo_doc_filter_type", colorItemBean.getColor());
            }
        }
        activity.refreshPreview(true);
        ScanFileUtils.animateViewPairIn(activity.topBar, activity.bottomBar);
    }

    @Override
    public void onApplyAllChanged(boolean check) {
        activity.setApplyAll(check);
    }

    @Override
    public void onColorClose() {
        activity.onBackPressed();
    }
}
