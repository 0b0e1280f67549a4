/*
 * Selection listener for ScrollPickerView bound to a ScannerActivity; the class body only stores
 * the activity and overrides no callback.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.view.ScrollPickerView;

public final class ScrollPickerListener implements ScrollPickerView.OnSelectedListener {
   public final ScannerActivity activity;

   public ScrollPickerListener(ScannerActivity activity) {
      this.activity = activity;
   }
}
