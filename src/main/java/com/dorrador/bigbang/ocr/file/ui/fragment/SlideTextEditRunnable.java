/*
 * Runs one of three steps on a slide text item, chosen by type. Type 0 enters edit mode: it
 * focuses the editor, reports the edit once, hides the pop tip and posts a follow-up task after
 * 100 ms. Type 1 turns on selection mode only when the activity is still running and the keyboard
 * is hidden. Any other type turns on selection mode whenever a result host exists.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import app.settings.MultiTargetHandler;

public final class SlideTextEditRunnable implements Runnable {
    public final int type;
    public final SlideTextResultItem item;

    public SlideTextEditRunnable(SlideTextResultItem slideTextResultItem, int type) {
        this.type = type;
        this.item = slideTextResultItem;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SlideTextResultItem slideTextResultItem = this.item;
                slideTextResultItem.isLoading = true;
                slideTextResultItem.textEditView.requestFocus();
                TextResultActions resultHost = slideTextResultItem.resultHost;
                // The edit is reported only while isInitialized is true, and the flag is cleared
                // just after, so repeated runs report once until something sets it again.
                if (resultHost != null && slideTextResultItem.isInitialized) {
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("edit", resultHost.getSelectionMap());
                }
                slideTextResultItem.isEditing = true;
                slideTextResultItem.isInitialized = false;
                View view = slideTextResultItem.popTipsView;
                // 0 is View.VISIBLE; the tip is hidden and the preference saved as false only when
                // it is showing.
                if (view != null && view.getVisibility() == 0) {
                    MultiTargetHandler.sInstance.putBoolean("edit_pop_tip_show", false);
                    slideTextResultItem.popTipsView.setVisibility(View.GONE);
                }
                // The follow-up task is posted through the edit view with a 100 ms delay, after
                // focus was requested above.
                slideTextResultItem.textEditView.postDelayed(new FolderTaskRunnable(this, 4), 100);
                return;
            case 1:
                FragmentActivity activity = this.item.getActivity();
                // A null or finishing activity, or an open keyboard, leaves selection mode as it
                // is.
                if (!(activity == null || activity.isFinishing() || AppUtils2.isKeyboardShown(activity))) {
                    // Unlike the other branch, resultHost is used here without a null check.
                    this.item.resultHost.setSelectionMode(true);
                    return;
                }
                return;
            default:
                TextResultActions textResultActions = this.item.resultHost;
                if (textResultActions != null) {
                    textResultActions.setSelectionMode(true);
                    return;
                }
                return;
        }
    }
}
