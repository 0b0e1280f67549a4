/*
 * LiveData observer for the fragment's progress dialog: true shows it, while false or null cancels
 * it if one exists.
 */
package app.ui.observer;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;

/**
  * 为 true 时显示进度框，否则取消进度框。
  */
 public final class CancelLoadingObserver implements Observer {
   public final BaseFragment2 fragment;
   @Override
   public final void onChanged(Object o) {
     Boolean show = (Boolean) o;
     if (show != null && show) {
       fragment.showProgressDialog(null);
     } else {
       // cancel rather than dismiss, so the dialog's cancel listener runs before it closes.
       Dialog progressDialog = fragment.progressDialog;
       if (progressDialog != null) {
         progressDialog.cancel();
       }
     }
   }

   public CancelLoadingObserver(BaseFragment2 fragment) {
     this.fragment = fragment;
   }
 }
