/*
 * Finishes a batch save on the color-filter screen. With a view attached, it records whether a
 * folder id was given, hides loading and refreshes the images. With no view, hasFolderId is left
 * unchanged.
 */
package app.scan.task;

public final class UpdateStatusTask implements Runnable {
    public final ColorFilterPresenter owner;
    public final String flag;

    public UpdateStatusTask(ColorFilterPresenter owner, String flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (owner.view != null) {
            // The flag must be non-null. An empty flag clears hasFolderId, and any other text sets
            // it.
            if (flag.equals("")) {
                owner.hasFolderId = false;
            } else {
                owner.hasFolderId = true;
            }
            owner.view.hideLoading();
            owner.view.refreshImages();
        }
    }
}
