/*
 * Reacts to focus changes of a SlideTextResultItem's text. Losing focus posts a SecurityCheckTask
 * 100 ms later when a result host is set. A gain of focus is ignored once right after loading.
 * Otherwise, with a host, the text edit view drops focus and the host receives a
 * SlideTextEditRunnable. Without a host, the item enters editing mode, hides a visible edit tip,
 * stores edit_pop_tip_show as false and posts a SlideTextEditRunnable 100 ms later.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import com.dorrador.bigbang.ocr.SecurityCheckTask;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import app.settings.MultiTargetHandler;

public final class TextFocusChangeListener implements View.OnFocusChangeListener {
    public final SlideTextResultItem item;

    public TextFocusChangeListener(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        SlideTextResultItem item0 = item;
        if (!hasFocus) {
            if (item0.resultHost != null) {
                item0.handler.postDelayed(new SecurityCheckTask(15), 100);
            }
            return;
        }
        if (item0.isLoading) {
            // isLoading swallows exactly one focus gain and is cleared so that the next gain is
            // handled.
            item0.isLoading = false;
            return;
        }
        TextResultActions h = item0.resultHost;
        if (h != null) {
            item0.textEditView.clearFocus();
            item0.resultHost.setSlideAdapter(new SlideTextEditRunnable(item0, 0));
        } else {
            if (h != null && item0.isInitialized) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("edit", h.getSelectionMap());
            }
            item0.isEditing = true;
            item0.isInitialized = false;
            View v1 = item0.popTipsView;
            if (v1 != null && v1.getVisibility() == View.VISIBLE) {
                MultiTargetHandler.sInstance.putBoolean("edit_pop_tip_show", false);
                item0.popTipsView.setVisibility(View.GONE);
            }
            SlideTextEditRunnable task = new SlideTextEditRunnable(item0, 1);
            item0.textEditView.postDelayed(task, 100);
        }
    }
}
