/*
 * Holds a CustomShareToDialog together with an int kind, both fixed at construction, with no
 * behavior of its own.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class CustomShareToDialogHolder {

    public final int kind;

    public final CustomShareToDialog dialog;

    public CustomShareToDialogHolder(CustomShareToDialog customShareToDialog, int i) {
        this.kind = i;
        this.dialog = customShareToDialog;
    }
}
