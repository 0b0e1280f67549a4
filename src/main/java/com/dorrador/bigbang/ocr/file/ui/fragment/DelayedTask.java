/*
 * Runnable that calls one of ten static FolderClassifyFragment methods, picked by a mode number
 * fixed at construction, so a single class can stand for many different fragment actions wherever
 * a Runnable is accepted.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

public final class DelayedTask implements Runnable {
    public final FolderClassifyFragment fragment;
    public final int mode;

    /**
     * Holds the fragment strongly until this runnable itself is released.
     */
    public DelayedTask(FolderClassifyFragment fragment, int i) {
        mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Modes 0 through 8 each map to their own method; every other mode, negative values
        // included, runs callDismissLocalLoading, so an unknown mode still does something rather
        // than nothing.
        switch (mode) {
            case 0: {
                FolderClassifyFragment.refreshFolders(this.fragment);
                return;
            }
            case 1: {
                FolderClassifyFragment.refreshFileList(this.fragment);
                return;
            }
            case 2: {
                FolderClassifyFragment.updateEditState(this.fragment);
                return;
            }
            case 3: {
                FolderClassifyFragment.showEmptyView(this.fragment);
                return;
            }
            case 4: {
                FolderClassifyFragment.hideEmptyView(this.fragment);
                return;
            }
            case 5: {
                FolderClassifyFragment.scrollToTop(this.fragment);
                return;
            }
            case 6: {
                FolderClassifyFragment.updateTitle(this.fragment);
                return;
            }
            case 7: {
                FolderClassifyFragment.notifyListChanged(this.fragment);
                return;
            }
            case 8: {
                FolderClassifyFragment.showGuide(this.fragment);
                return;
            }
            default: {
                FolderClassifyFragment.callDismissLocalLoading(this.fragment);
                return;
            }
        }
    }
}
