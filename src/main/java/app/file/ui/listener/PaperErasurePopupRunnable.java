/*
 * Runnable that shows the paper erasure adjust popup below the adjust button. Before the popup is
 * shown, retake is disabled when the current position equals the picture count and enabled
 * otherwise.
 */
package app.file.ui.listener;

import android.widget.PopupWindow;

import app.file.ui.popup.AdjustPopupWindow;
import density.DensityUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PaperErasurePopupRunnable implements Runnable {
    public final PaperErasureActivity activity;

    public PaperErasurePopupRunnable(PaperErasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaperErasureActivity activity = this.activity;
        int i2 = PaperErasureActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList<ScanFile> arrayList = activity.pictures;
        // The pictures list must be set before this runs; checkNotNull throws if it is null.
        Intrinsics.checkNotNull(arrayList);
        int size = arrayList.size();
        // A position equal to size lies one past the last index; with three pictures the indices
        // are 0 to 2, so position 3 disables retake.
        if (activity.getCurrentPosition() == size) {
            AdjustPopupWindow adjustPopupWindow = activity.adjustController;
            if (adjustPopupWindow != null) {
                adjustPopupWindow.setRetakeEnabled(false);
            }
        } else {
            AdjustPopupWindow adjustPopupWindow2 = activity.adjustController;
            if (adjustPopupWindow2 != null) {
                adjustPopupWindow2.setRetakeEnabled(true);
            }
        }
        PopupWindow popupWindow = activity.adjustController;
        if (popupWindow != null) {
            // showAsDropDown shifts the popup 150 px left and 10 dp, converted to px, up from its
            // default spot below the button.
            popupWindow.showAsDropDown(activity.adjustButton, -150, DensityUtils.dpToPx(-10.0f));
        }
    }
}
