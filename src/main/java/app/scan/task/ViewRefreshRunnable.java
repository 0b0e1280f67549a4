/*
 * Shows and then at once hides the loading indicator of the owner's presenter view; a view must be
 * attached when this runs.
 */
package app.scan.task;

public final class ViewRefreshRunnable implements Runnable {
    public final RefreshOwner owner;

    public ViewRefreshRunnable(RefreshOwner refreshOwner) {
        this.owner = refreshOwner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.presenter.view.showLoading();
        this.owner.presenter.view.hideLoading();
    }
}
