/*
 * Click handler that, only when the builder holds a cancel listener, clears the static
 * LoadingDialog.showing flag, dismisses the dialog if dismissOnCancel is set, and calls the
 * listener last.
 */
package app.net.dialog;

import android.view.View;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;

/**
  * 点击取消时回调取消监听，按设置关闭加载框。
  */
 public final class CancelClickListener implements View.OnClickListener {
   public final LoadingDialog.Builder loadingState;
   public final LoadingDialog dialog;
   @Override
   public final void onClick(View view) {
     // Without a listener the click is ignored and the dialog stays open.
     if (loadingState.cancelListener != null) {
       LoadingDialog.showing = false;
       if (loadingState.dismissOnCancel) {
         dialog.dismiss();
       }
       loadingState.cancelListener.onCancel();
     }
   }

   public CancelClickListener(LoadingDialog.Builder loadingState, LoadingDialog dialog) {
     this.loadingState = loadingState;
     this.dialog = dialog;
   }
 }
