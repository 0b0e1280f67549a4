/*
 * Runs one of three actions when a popup closes, chosen by the kind fixed at construction: 0
 * notifies the folder fragment, 1 marks the home share tips as shown, and any other value stores
 * false under the import PDF tips key.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.widget.PopupWindow;

import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

import app.settings.MultiTargetHandler;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public PopupDismissListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onDismiss() {
        switch (kind){
            case 0:
                FolderClassifyFragment.onTipsPopupDismissed();
                break;
            case 1:
                HomeFragment.markShareAppTipsShown();
                break;
            // Every kind other than 0 and 1, negatives included, ends up here.
            default:
            MultiTargetHandler.sInstance.putBoolean("should_show_import_pdf_feature_tips", false);
        }

    }
}
