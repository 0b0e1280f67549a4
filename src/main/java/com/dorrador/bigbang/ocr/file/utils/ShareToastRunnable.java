/*
 * Runs one follow-up step for a shared or saved file on a ShareHandler, picked by action code.
 * Code 0 shares the file with the owner's current share type and bean, and codes 1 and 4 call
 * scanMediaFile. Codes 2, 3 and every other value show the save-success dialog for the path.
 */
package com.dorrador.bigbang.ocr.file.utils;

public final class ShareToastRunnable implements Runnable {
    public final int action;
    public final ShareHandler owner;
    public final String filePath;

    public ShareToastRunnable(ShareHandler shareHandler, String str, int i) {
        this.action = i;
        this.owner = shareHandler;
        this.filePath = str;
    }

    @Override
    public void run() {
        // ShareTargetClickListener passes 1, 2, 4 and 5, where 5 reaches the default branch.
        switch (this.action) {
            case 0:
                ShareHandler shareHandler = this.owner;
                shareHandler.shareFileToTarget2(shareHandler.getShareType(), shareHandler.getShareBean(), this.filePath);
                return;
            case 1:
                this.owner.scanMediaFile(this.filePath);
                return;
            case 2:
                ShareHandler shareHandler2 = this.owner;
                shareHandler2.showSaveSuccessDialog(shareHandler2.getContext(), this.filePath);
                return;
            case 3:
                ShareHandler shareHandler3 = this.owner;
                shareHandler3.showSaveSuccessDialog(shareHandler3.getContext(), this.filePath);
                return;
            case 4:
                this.owner.scanMediaFile(this.filePath);
                return;
            default:
                ShareHandler shareHandler4 = this.owner;
                shareHandler4.showSaveSuccessDialog(shareHandler4.getContext(), this.filePath);
                return;
        }
    }
}
