/*
 * Observer that calls the fragment's onErrorMessage on every change, without passing on the
 * received string.
 */
package app.ui.observer;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment;

 public final class ErrorMessageObserver implements Observer {
   public final BaseMvvmFragment fragment;
   @Override
   public final void onChanged(Object o) {
   // Any value that is not a String makes this cast throw.
   String message = (String) o;
   fragment.onErrorMessage();
   }

   public ErrorMessageObserver(BaseMvvmFragment fragment) {
     this.fragment = fragment;
   }
 }
