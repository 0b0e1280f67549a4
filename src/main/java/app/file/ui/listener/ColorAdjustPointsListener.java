/*
 * Passes crop corner points reported for a page to the color adjust screen's crop editor, which
 * loads them as the crop coordinates for that page index.
 */
package app.file.ui.listener;

import android.graphics.Point;

import app.scan.crop.CropEditor;
import ui.recognize.PointsCallback;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public final class ColorAdjustPointsListener implements PointsCallback {

    public final ColorAdjustActivity colorAdjustActivity;// ColorAdjustActivity 实例，代表调色调整界面。

    // 构造函数，创建 ColorAdjustPointsListener 实例，并将传入的 ColorAdjustActivity 实例赋值给 this.colorAdjustActivity。
   public ColorAdjustPointsListener(ColorAdjustActivity coloradjustactivity) {
      this.colorAdjustActivity = coloradjustactivity;
   }

   @Override
   public final void onPoints(int index, Point[] points, int extra) {
      ColorAdjustActivity adjustActivity = this.colorAdjustActivity;
      CropEditor cropEditor = adjustActivity.cropEditor;
      if (cropEditor != null) {
         cropEditor.loadCropCoords(index, points);
      }
   }
}
