/*
 * Shows the more-options popup under the more button, with select-all enabled only when not every
 * file is already selected.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.util2.AppUtils;

public class ColorAdjustPopupRunnable implements Runnable {

    public final ColorAdjustActivity activity;

    public ColorAdjustPopupRunnable(ColorAdjustActivity outer) {
        this.activity = outer;
    }

    @Override
    public void run() {
        ColorAdjustActivity outer = this.activity;
        int size = outer.currentFiles.size();
        // For example, 4 of 4 selected disables select-all, and 3 of 4 enables it.
        if (outer.getSelectedCount() == size) {
            outer.morePopup.setSelectAllEnabled(false);
        } else {
            outer.morePopup.setSelectAllEnabled(true);
        }
        // The offsets move the popup 150 px left of and 10 dp above its default drop-down spot.
        outer.morePopup.showAsDropDown(outer.moreButton, -150, AppUtils.dpToPx(-10.0F));
    }

}
