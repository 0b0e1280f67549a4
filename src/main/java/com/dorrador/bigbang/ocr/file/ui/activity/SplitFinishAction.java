/*
 * Router Action that closes the bound SplitScanFileActivity when it is run.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.xiaojinzi.component.support.Action;

public final class SplitFinishAction implements Action {
    public final SplitScanFileActivity activity;

    @Override // com.xiaojinzi.component.support.Action
    public void run() {
        activity.finish();
    }

    public SplitFinishAction(SplitScanFileActivity splitScanFileActivity) {
        this.activity = splitScanFileActivity;
    }
}
