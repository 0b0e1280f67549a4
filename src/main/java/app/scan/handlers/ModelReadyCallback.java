/*
 * ProcessCallback that calls startShoot on the held EasyShootActivity on completion;
 * ModelCheckClickListener passes it to loadModel, so a click made while the model loads still
 * leads to a shot.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

import app.raltevel.api.ProcessCallback;

public final class ModelReadyCallback implements ProcessCallback {
   public final EasyShootActivity activity;

   @Override
   public final void onCompleted() {
      EasyShootActivity activity = this.activity;
      int defaultIndex = EasyShootActivity.defaultIndex;
      activity.startShoot();
   }

   public ModelReadyCallback(EasyShootActivity activity) {
      this.activity = activity;
   }
}
