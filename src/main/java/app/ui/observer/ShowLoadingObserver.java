/*
 * Observer for the fragment's loading dialog; unlike the cancel variant it dismisses, so no cancel
 * listener runs.
 */
package app.ui.observer;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;

/**
  * 为 true 时显示加载框，否则关闭正在显示的加载框。
  */
 public final class ShowLoadingObserver implements Observer {
   public final BaseFragment2 fragment;
   @Override
   public final void onChanged(Object o) {
     Boolean show = (Boolean) o;
     if (show != null && show) {
       fragment.showLoading(null);
     } else {
       Dialog loadingDialog = fragment.loadingDialog;
       // The isShowing check keeps a hidden or already closed dialog from being dismissed again.
       if (loadingDialog != null && loadingDialog.isShowing()) {
         fragment.loadingDialog.dismiss();
       }
     }
   }

   public ShowLoadingObserver(BaseFragment2 fragment) {
     this.fragment = fragment;
   }
 }
