/*
 * A deferred task that turns select mode on for the result page. It does so only while the item's
 * activity exists, is not finishing and has not been destroyed.
 */
package app.file.listener;

import android.app.Activity;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;

import app.common.ActivityUtils;

public class SlideItemFocusRunnable implements Runnable {
    public final SlideTextResultItem item;

    public SlideItemFocusRunnable(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        Activity activity = item.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Destroyed is checked separately from finishing, so a destroyed activity that is not
        // marked as finishing is skipped as well.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            return;
        }
        item.resultPageListener.onSelectModeChanged(true);
    }
}
