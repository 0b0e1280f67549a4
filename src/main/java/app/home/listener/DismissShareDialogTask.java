/*
 * Runnable that closes the home fragment's share dialog when run. The field is read at run time,
 * so a dialog assigned after this task was created is still dismissed, and no dialog means nothing
 * happens.
 */
package app.home.listener;

import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppDialog;

/**
 * 隐藏分享弹窗
 */
public final class DismissShareDialogTask implements Runnable {

    public final HomeFragment fragment;

    public DismissShareDialogTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ShareAppDialog dialog = fragment.shareAppDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
