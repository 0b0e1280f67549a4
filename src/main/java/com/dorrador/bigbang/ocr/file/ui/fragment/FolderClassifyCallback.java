package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

/**
 * Mode 0 runs the share-ready step, 1 the share-finished step, and any other value opens the share
 * dialog, each with the same handler.
 */
public final class FolderClassifyCallback implements CompletionListener {
    public final FolderClassifyFragment fragment;
    public final int mode;
    public final ShareHandler shareHandler;

    public FolderClassifyCallback(FolderClassifyFragment fragment, ShareHandler shareHandler, int i) {
        mode = i;
        this.fragment = fragment;
        this.shareHandler = shareHandler;
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0:
                FolderClassifyFragment.onShareReady(this.fragment, this.shareHandler);
                return;
            case 1:
                FolderClassifyFragment.onShareFinished(this.fragment, this.shareHandler);
                return;
            default:
                FolderClassifyFragment.accessShowShareDialog(this.fragment, this.shareHandler);
                return;
        }
    }
}
