/*
 * Consumer that ignores the value it receives and posts a ViewRefreshTask to the presenter's
 * handler, so the refresh runs on that handler's thread.
 */
package app.scan.task;

import io.reactivex.functions.Consumer;

public final class RefreshConsumer implements Consumer {
    public RefreshConsumer(ColorFilterPresenter colorFilterPresenter) {
        this.owner = colorFilterPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ColorFilterPresenter presenter = this.owner;
        presenter.handler.post(new ViewRefreshTask(presenter));
    }

    public final ColorFilterPresenter owner;
}
