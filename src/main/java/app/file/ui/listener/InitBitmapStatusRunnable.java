/*
 * Sets up the old-photo result screen's bitmap state. With needsRepair off, or with a repair flag
 * of 3 or -1, the color button and tips are hidden and the original bitmap is shown. A
 * getRepairFlagOrMinusOne() result of 0 enables colour and shows the coloured bitmap; any other
 * value disables colour and shows the original.
 */
package app.file.ui.listener;

import android.view.View;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;

public final class InitBitmapStatusRunnable implements Runnable {
    public final OldPicResultActivity activity;
    public final boolean needsRepair;

    @Override
    public final void run() {
        OldPicResultActivity activity = this.activity;
        if (this.needsRepair) {
            // The flag is copied to originalRepairFlag before any branch, so all three repair
            // paths leave it recorded.
            activity.originalRepairFlag = activity.currentScanFile.getRepairFlag();
            String tag = activity.TAG;
            AppUtils.appendAndLog(AppUtils.newBuilderWith("  initBitmapStatus   mOrgBitmapStatus ="), activity.originalRepairFlag, true, tag);
            // Flags 3 and -1 take the hidden-button path. This path returns without calling
            // updateColorSettingVisibility, unlike the other two repair paths.
            if (activity.currentScanFile.getRepairFlag() == 3 || activity.currentScanFile.getRepairFlag() == -1) {
                LogUtils.log(true, activity.TAG, "  111 mIsCanToColor = true");
                View colorButton = activity.colorButton;
                if (colorButton != null) {
                    colorButton.setVisibility(View.INVISIBLE);
                }
                View tipsArea = activity.mTipsArea;
                if (tipsArea != null) {
                    tipsArea.setVisibility(View.GONE);
                }
                activity.showOriginalBitmap();
                return;
            }
            // This check uses getRepairFlagOrMinusOne rather than getRepairFlag, so it is not
            // guaranteed to see the same value as the check above.
            if (activity.getRepairFlagOrMinusOne() == 0) {
                LogUtils.log(true, activity.TAG, "   mIsCanToColor = true");
                activity.colorEnabled = true;
                // colorRepairSuccess is set only on this path; the disabled path leaves it
                // unchanged.
                activity.colorRepairSuccess = true;
                activity.showColorBitmap();
                activity.updateColorSettingVisibility();
                return;
            }
            LogUtils.log(true, activity.TAG, "   mIsCanToColor = false");
            activity.colorEnabled = false;
            activity.showOriginalBitmap();
            activity.updateColorSettingVisibility();
            return;
        }
        // With needsRepair off, the hidden-button path runs without reading or logging the repair
        // flag.
        View colorButton = activity.colorButton;
        if (colorButton != null) {
            colorButton.setVisibility(View.INVISIBLE);
        }
        View tipsArea = activity.mTipsArea;
        if (tipsArea != null) {
            tipsArea.setVisibility(View.GONE);
        }
        activity.showOriginalBitmap();
    }

    public InitBitmapStatusRunnable(OldPicResultActivity oldPicResultActivity, boolean needsRepair) {
        this.activity = oldPicResultActivity;
        this.needsRepair = needsRepair;
    }
}
