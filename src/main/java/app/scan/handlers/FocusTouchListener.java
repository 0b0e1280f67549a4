/*
 * Touch handler for the EasyShootActivity viewfinder that gives tap-to-focus through CameraX. A
 * single-finger ACTION_UP becomes a metering point from the PreviewView's MeteringPointFactory.
 * That point is wrapped in a FocusMeteringAction and sent to the camera's CameraControl. Other
 * events are consumed with no action.
 */
package app.scan.handlers;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.view.PreviewView;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

public final class FocusTouchListener implements View.OnTouchListener {
   public final EasyShootActivity activity;

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      EasyShootActivity activity = this.activity;
      int defaultIndex = EasyShootActivity.defaultIndex;
      // Coordinates are read on ACTION_DOWN but not stored; only the up event's position drives
      // focusing.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         event.getX();
         event.getY();
      } else if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_UP) {
         // 单指抬起时按点击位置对焦
         MeteringPointFactory meteringPointFactory = ((PreviewView) activity._$_findCachedViewById(R.id.view_finder))
                 .getMeteringPointFactory();
         // The factory maps view pixel coordinates to sensor metering coordinates, so the raw
         // event x and y can be passed directly.
         MeteringPoint point = meteringPointFactory.createPoint(event.getX(), event.getY());
         FocusMeteringAction action = new FocusMeteringAction.Builder(point).build();
         try {
            Camera camera = activity.camera;
            // If no camera has been set on the activity yet, the tap does nothing.
            if (camera != null) {
               CameraControl cameraControl = camera.getCameraControl();
               if (cameraControl != null) {
                  cameraControl.startFocusAndMetering(action);
               }
            }
         } catch (Exception e) {
            // Failures are only logged, and the touch is still consumed.
            LogUtils.e(activity.logTag, "setCameraMenuFocus: startFocusAndMetering error");
         }
      }
      // Returning true for every event, ACTION_DOWN included, is what keeps the later ACTION_UP of
      // the gesture arriving here.
      return true;
   }

   public FocusTouchListener(EasyShootActivity activity) {
      this.activity = activity;
   }
}
