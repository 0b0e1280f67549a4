/*
 * When run, performs one of two MoveFolderDialog.Builder tasks chosen by the kind set at
 * construction, passing the builder as the only argument.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class MoveFolderDialogRunnable implements java.lang.Runnable {

    public final int kind;

    public final MoveFolderDialog.Builder builder;

    public MoveFolderDialogRunnable(MoveFolderDialog.Builder builder2, int i) {
        this.kind = i;
        this.builder = builder2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 moves folders. Any other kind queries folders by type.
        switch (this.kind) {
            case 0:
                MoveFolderDialog.Builder.invokeMoveFolders(this.builder);
                return;
            default:
                MoveFolderDialog.Builder.invokeQueryFoldersByType(this.builder);
                return;
        }
    }
}
