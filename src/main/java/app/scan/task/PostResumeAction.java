/*
 * RxJava Action that, when the stream calls it, posts a ResetImageEditTask to the colour filter
 * presenter's handler. The reset therefore runs later on that handler's thread instead of inside
 * the stream callback.
 */
package app.scan.task;

import io.reactivex.functions.Action;

public final class PostResumeAction implements Action {
    public final ColorFilterPresenter presenter;

    public PostResumeAction(ColorFilterPresenter colorFilterPresenter) {
        this.presenter = colorFilterPresenter;
    }

    @Override
    public final void run() {
        ColorFilterPresenter colorFilterPresenter = this.presenter;
        colorFilterPresenter.handler.post(new ResetImageEditTask(colorFilterPresenter));
    }
}
