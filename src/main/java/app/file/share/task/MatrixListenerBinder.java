/*
 * Attaches the helper's matrix listener to its photo view when run, so the binding happens
 * whenever this task is executed or posted.
 */
package app.file.share.task;

public final class MatrixListenerBinder implements Runnable {

    public final PhotoviewZoomHelper target;

    @Override
    public final void run() {
        PhotoviewZoomHelper target = this.target;
        target.photoView.setOnMatrixChangeListener(target.matrixListener);
    }

    public MatrixListenerBinder(PhotoviewZoomHelper target) {
        this.target = target;
    }
}
