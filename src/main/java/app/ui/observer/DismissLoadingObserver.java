/*
 * Observer that calls the fragment's dismissLoading on every change, whatever the value, including
 * true or null.
 */
package app.ui.observer;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment;

 public final class DismissLoadingObserver implements Observer {
   public final BaseMvvmFragment fragment;
   @Override
   public final void onChanged(Object o) {
     // The cast throws ClassCastException for a value that is not a Boolean.
     Boolean value = (Boolean) o;
     fragment.dismissLoading();
   }

   public DismissLoadingObserver(BaseMvvmFragment fragment) {
     this.fragment = fragment;
   }
 }
