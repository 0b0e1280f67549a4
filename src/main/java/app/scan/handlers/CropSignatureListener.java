/*
 * Crop listener for SignatureCropImageView bound to an EasyCropActivity; the class body only
 * stores the activity and overrides no callback.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.ui.views.SignatureCropImageView;
import com.dorrador.bigbang.ocr.scan.ui.EasyCropActivity;

public final class CropSignatureListener implements SignatureCropImageView.CropListener {
   public final EasyCropActivity activity;

   public CropSignatureListener(EasyCropActivity activity) {
      this.activity = activity;
   }
}
