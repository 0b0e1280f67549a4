/*
 * Implements MoveFolderDialog.CopyCallBack with empty methods, for callers that must supply the
 * callback but ignore folder creation, copy progress and completion.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

public final class EmptyCopyCallback implements MoveFolderDialog.CopyCallBack
{

    @Override
    public final void onNewFolderSuccess(Folder folder) {

    }

    @Override
    public final void updateProgress(int num, int total) {

    }

    @Override
    public final void finishCopyCallBack() {

    }
}
