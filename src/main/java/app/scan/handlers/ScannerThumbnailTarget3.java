/*
 * Glide target that sets a loaded drawable on the scanner's ivThumbnail. The resource is cast to
 * Drawable, so the request must load a drawable, or the cast throws ClassCastException.
 * ScannerThumbnailTarget and ScannerThumbnailTarget2 have the same body.
 */
package app.scan.handlers;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public class ScannerThumbnailTarget3 extends SimpleTarget {
   public final ScannerActivity activity;

   @Override
   public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
      Drawable drawable = (Drawable) resource;
      this.activity.ivThumbnail.setImageDrawable(drawable);
   }

   public ScannerThumbnailTarget3(ScannerActivity activity) {
      this.activity = activity;
   }
}
