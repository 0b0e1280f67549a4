/*
 * Wraps a click listener so that a click first runs the wrapped ArtMakeClickListener and then
 * dismisses the given dialog. The kind value does not change this, since both switch branches take
 * the same steps.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.ArtMakeClickListener;

public final class DismissingClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnClickListener listener;
    public final AlertDialog dialog;

    public DismissingClickListener(View.OnClickListener listener, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The field is typed as OnClickListener but is cast to ArtMakeClickListener, so any other
        // listener throws ClassCastException here.
        switch (kind) {
            case 0:
                ((ArtMakeClickListener) listener).onClick(v);
                // Dismissal comes after the forwarded click, so the wrapped handler runs while the
                // dialog is still showing.
                dialog.dismiss();
                return;
            default:
                ((ArtMakeClickListener) listener).onClick(v);
                dialog.dismiss();
                return;
        }
    }
}
