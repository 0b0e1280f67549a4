/*
 * Dismiss listener for the first-time AI filter guide. Whenever the dialog is dismissed, for any
 * reason, it stores true under show_first_time_ai_filter_guide in SettingsStore.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.DialogInterface;

import settings.SettingsStore;

public final class FirstGuideDismissListener implements DialogInterface.OnDismissListener {
    public final ColorAdjustActionRunnable guideOwner;

    public FirstGuideDismissListener(ColorAdjustActionRunnable colorAdjustActionRunnable) {
        this.guideOwner = colorAdjustActionRunnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The flag is written before anything else so the dismissal is recorded even if the
        // following step throws.
        SettingsStore.INSTANCE.putBoolean("show_first_time_ai_filter_guide", true);
        ColorAdjustActionRunnable guideOwner = this.guideOwner;
        guideOwner.activity.getClass();
    }
}
