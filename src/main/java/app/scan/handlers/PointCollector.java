/*
 * Consumer that splits each DocumentPoint it receives into two parallel lists, adding x to xs and
 * y to ys as ints, so index i in both lists is the same point. Any value that is not a
 * DocumentPoint throws ClassCastException.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import java.util.List;
import java.util.function.Consumer;

public final class PointCollector implements Consumer {
   public final List xs;
   public final List ys;

   @Override
   public final void accept(Object value) {
      List xs = this.xs;
      List ys = this.ys;
      DocumentPoint point = (DocumentPoint) value;
      int defaultIndex = ScannerActivity.defaultIndex;
      // The (int) cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
      xs.add((int) point.getX());
      ys.add((int) point.getY());
   }

   public PointCollector(List xs, List ys) {
      this.xs = xs;
      this.ys = ys;
   }
}
