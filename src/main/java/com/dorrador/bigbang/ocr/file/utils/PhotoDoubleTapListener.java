/*
 * Handles double taps on a zoomable photo by driving a shared PhotoZoomController, with mode 0
 * zooming in and any other mode zooming out. Zooming in happens only after the controller's busy
 * flag has been set and only while the photo is not already enlarged. Zooming out acts only while
 * the adjust view is enlarged. None of the callbacks consumes its event.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final int mode;
    public final PhotoZoomController controller;

  public PhotoDoubleTapListener(PhotoZoomController controller, int mode) {
    this.mode = mode;
    this.controller = controller;
  }

  private boolean zoomOut(MotionEvent event) {
    PhotoZoomController zoomController = controller;
    // Example for the computed floor: controller scale 1020, width 1100 and paddings of 50 each
    // give (1000 - 5) / 1000 = 0.995. The same value becomes the minimum scale, so pinching cannot
    // go below it.
    if (zoomController.adjustView.getScale() > 1.0F) {
      if (zoomController.scale > 0.0F) {
        float scale = (zoomController.scale / 1.02F - 5.0F) / (zoomController.adjustView.getWidth() - zoomController.paddingLeft - zoomController.paddingRight);
        zoomController.adjustView.setMinimumScale(scale);
        zoomController.adjustView.setScale(scale, event.getX(), event.getY(), true);
      } else {
        zoomController.adjustView.setMinimumScale(0.9F);
        zoomController.adjustView.setScale(0.9F, event.getX(), event.getY(), true);
      }
    }
    return false;
  }

  private boolean zoomIn(MotionEvent event) {
    PhotoZoomController zoomController = controller;
    if (zoomController.busy.get() && zoomController.photoView.getScale() <= 1.0F) {
      // The adjust view is placed over the photo's current display rect before zooming. The tap's
      // y is shifted up by paddingBottom to match that view.
      PhotoZoomController.showAdjustView(zoomController, zoomController.photoView.getDisplayRect());
      zoomController.adjustView.setScale(zoomController.adjustView.getMaximumScale(), event.getX(),
      event.getY() - zoomController.paddingBottom, true);
    }
    return false;
  }

  @Override
  public final boolean onDoubleTap(MotionEvent event) {
    switch (mode) {
      case 0:
        return zoomIn(event);
      default:
        return zoomOut(event);
    }
  }

  @Override
  public final boolean onDoubleTapEvent(MotionEvent event) {
    switch (mode) {
      case 0:
        return false;
      default:
        return false;
    }
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent event) {
    switch (mode) {
      case 0:
        return false;
      default:
        return false;
    }
  }
}
