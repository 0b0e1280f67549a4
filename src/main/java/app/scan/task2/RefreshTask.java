package app.scan.task2;

/**
 * Reloads the presenter's list from its current photoList.
 */
public final class RefreshTask implements Runnable {
    public final ScannerPresenter presenter;

    @Override
    public final void run() {
        ScannerPresenter presenter = this.presenter;
        presenter.refreshList(presenter.photoList);
    }

    public RefreshTask(ScannerPresenter presenter) {
        this.presenter = presenter;
    }
}
