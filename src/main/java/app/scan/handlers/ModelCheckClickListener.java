/*
 * Click handler guarding the shutter. When AppUtils reports the model ready, it starts the shot at
 * once. Otherwise it shows a loading toast and asks AppUtils to load the model, and
 * ModelReadyCallback starts the shot on completion.
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;

public final class ModelCheckClickListener implements View.OnClickListener {
   public final EasyShootActivity activity;

   @Override
   public final void onClick(View view) {
      EasyShootActivity activity = this.activity;
      int defaultIndex = EasyShootActivity.defaultIndex;
      // 模型未就绪时先提示，就绪后再拍摄
      if (!AppUtils.getInstance().isModelReady()) {
         ToastUtils.showToastRes(R.string.model_loading);
         // Each click made while the model is loading issues another loadModel request, each with
         // its own callback.
         AppUtils.loadModel(new ModelReadyCallback(activity));
      } else {
         activity.startShoot();
      }
   }

   public ModelCheckClickListener(EasyShootActivity activity) {
      this.activity = activity;
   }
}
