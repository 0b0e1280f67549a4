/*
 * Records an unlock flag for a feature, in two places, when the app holds the storage permissions.
 * It writes a small JSON object to a ".data" file under the service provider's root directory and
 * then sets a boolean in KeyValueStore. Success is logged only when the file write returned true
 * and the store update did not throw. For example, if the write succeeds but encode throws,
 * "update fail" is logged. The emitter always receives TRUE and then completes, whatever the
 * permission check or write outcome.
 */
package app.session;

import android.content.Context;

import app.util2.AppUtils;
import app.storage.KeyValueStore;
import app.common.FileUtils2;
import app.permission.PermissionUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class OralUnlockTask implements ObservableOnSubscribe<Boolean> {
  public final Context context;

  @Override
  public final void subscribe(ObservableEmitter observableEmitter) {
    Context context = this.context;
    Intrinsics.checkNotNullParameter(context, "$context");
    Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
    if (PermissionUtils.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
      boolean bl = false;
      try {
        File file = new File(Intrinsics.stringPlus(AppUtils.getServiceProvider().getRootDir(), ".data"));
        String content = new JSONObject().put("oral_correction_unlock", "1").toString();
        boolean bl2 = FileUtils2.writeString(file, content, StandardCharsets.UTF_8);
        KeyValueStore.instance.store.encode("is_unlock_oral", true);
        bl = bl2;
      }
      catch (Exception exception) {}
      if (bl) {
        LogUtils.b("CommonDataManager", "<updateOralCorrectionUnlock> update success");
      } else {
        LogUtils.b("CommonDataManager", "<updateOralCorrectionUnlock> update fail");
      }
    } else {
      LogUtils.b("CommonDataManager", "<updateOralCorrectionUnlock> no file permission");
    }
    observableEmitter.onNext(Boolean.TRUE);
    observableEmitter.onComplete();
  }

  public OralUnlockTask(Context context) {
    this.context = context;
  }
}
