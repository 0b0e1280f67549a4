/*
 * Runnable that, when run, dismisses the loadingDialog of the ShareDialog2 passed to its
 * constructor.
 */
package app.share.dialog2;

public class DismissTask implements Runnable {
    public final ShareDialog2 owner;

    public DismissTask(ShareDialog2 shareDialog) {
        this.owner = shareDialog;
    }

    @Override
    public void run() {
        owner.loadingDialog.dismiss();
    }
}
