/*
 * Forwards a size and a total size to one of two CommonShareDialog handlers, picked by the kind
 * set at construction.
 */
package com.dorrador.bigbang.ocr.file.views;

import com.dorrador.bigbang.ocr.file.utils.ProgressCallback2;

public final class CommonShareDialogProgressListener implements ProgressCallback2 {

    public final int kind;

    public final CommonShareDialog dialog;

    public CommonShareDialogProgressListener(CommonShareDialog commonShareDialog, int i) {
        this.kind = i;
        this.dialog = commonShareDialog;
    }

    @Override // com.dorrador.bigbang.ocr.file.utils.ProgressCallback2
    public final void onProgress(long size, long totalSize) {
        // Kind 0 reaches onPdfSizeUpdated and any other kind reaches onPdfSizeCalculated. Both get
        // the two values unchanged and in the same order.
        switch (this.kind) {
            case 0:
                CommonShareDialog.onPdfSizeUpdated(this.dialog, size, totalSize);
                return;
            default:
                CommonShareDialog.onPdfSizeCalculated(this.dialog, size, totalSize);
                return;
        }
    }
}
