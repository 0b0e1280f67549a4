/*
 * Keeps a reference to a MoveFolderDialog.Builder, fixed at construction, with no behavior of its
 * own.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class MoveFolderDialogBuilderHolder {

    public final MoveFolderDialog.Builder builder;

    public MoveFolderDialogBuilderHolder(MoveFolderDialog.Builder builder2) {
        this.builder = builder2;
    }
}
