/*
 * Sets the helper's zoomEnabled flag to true when run, so zooming is allowed from the moment this
 * task executes.
 */
package app.file.share.task;

public final class ReadyFlagSetter implements Runnable {

    public final PhotoviewZoomHelper target;

    @Override
    public final void run() {
        PhotoviewZoomHelper target = this.target;
        target.zoomEnabled.set(true);
    }

    public ReadyFlagSetter(PhotoviewZoomHelper target) {
        this.target = target;
    }
}
