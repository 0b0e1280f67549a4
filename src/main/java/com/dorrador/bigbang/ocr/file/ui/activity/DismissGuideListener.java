/*
 * When the dialog closes, writes true to a settings flag to record that a first-time guide was
 * dismissed: type 0 sets the printer guide flag and any other type sets the AI filter guide flag.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.DialogInterface;

import settings.SettingsStore;

public final class DismissGuideListener implements DialogInterface.OnDismissListener {
    public final int type;

    public DismissGuideListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                SettingsStore.sInstance.putBoolean("show_first_time_printer_guide", true);
                return;
            default:
                SettingsStore.sInstance.putBoolean("show_first_time_ai_filter_guide", true);
                return;
        }
    }
}
