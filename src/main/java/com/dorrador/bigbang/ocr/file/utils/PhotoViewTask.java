/*
 * Runnable that performs one deferred setup step on a PhotoZoomController. Mode 0 attaches the
 * controller's matrix listener to the photo view, and any other mode sets the busy flag that
 * PhotoDoubleTapListener checks before zooming in.
 */
package com.dorrador.bigbang.ocr.file.utils;

public final class PhotoViewTask implements Runnable {
    public final int mode;
    public final PhotoZoomController controller;

    public PhotoViewTask(PhotoZoomController controller, int mode) {
        this.mode = mode;

        this.controller = controller;
    }

    private void markReady(){
        controller.busy.set(true);
    }

    private void bindMatrixListener(){
        controller.photoView.setOnMatrixChangeListener(controller.matrixListener);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                bindMatrixListener();
                break;
            default:
                markReady();
                break;
        }

    }
}
