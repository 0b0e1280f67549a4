/*
 * Asks the ColorFilterPresenter's view to refresh; presenter.view must be non-null when this runs,
 * because it is not checked.
 */
package app.scan.task;

public final class RefreshTask implements Runnable {
    public final ColorFilterPresenter presenter;

    public RefreshTask(ColorFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.view.refresh();
    }
}
