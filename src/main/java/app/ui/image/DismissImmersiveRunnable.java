/*
 * Runnable that dismisses the fragment allowing state loss, then clears the fragment's dismissing
 * flag.
 */
package app.ui.image;

import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;

 public final class DismissImmersiveRunnable implements Runnable {
   public final ImmersiveFragment fragment;
   @Override
   public final void run() {
     fragment.dismissAllowingStateLoss();
     fragment.dismissing = false;
   }

   public DismissImmersiveRunnable(ImmersiveFragment fragment) {
     this.fragment = fragment;
   }
 }
