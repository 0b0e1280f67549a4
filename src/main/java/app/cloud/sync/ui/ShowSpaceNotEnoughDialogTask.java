/*
 * Shows the space-full dialog on the given activity and stores it in the owner's myDialog field.
 * Before that, the activity's simple class name is saved under toast_sync_by_Class.
 * SpaceDialogClickListener, wired as the button handler, clears that key and records the click
 * time.
 */
package app.cloud.sync.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;

import app.util2.AppUtils;
import app.storage.KeyValueStore;
import kotlin.jvm.internal.Intrinsics;

public final class ShowSpaceNotEnoughDialogTask implements Runnable {
  @Override
  public final void run() {
    Activity currentActivity = this.activity;
    ProxySyncWorker owner = this.owner;
    Intrinsics.checkNotNullParameter(owner, "this$0");

    String tipWord;

    Activity theActivity = currentActivity;

    // A positive daily login donation size selects sync_space_no_enough_1. A value of 0 or below
    // selects sync_space_no_enough_2.
    if (CloudConfigConstant.INSTANCE.getEverydayLoginDonateSize() > 0) {
      tipWord = currentActivity.getString(R.string.sync_space_no_enough_1);
      Intrinsics.checkNotNullExpressionValue(tipWord, "{\n                      \u2026                        }");
    } else {
      tipWord = currentActivity.getString(R.string.sync_space_no_enough_2);
      Intrinsics.checkNotNullExpressionValue(tipWord, "{\n                      \u2026                        }");
    }

    Intrinsics.checkNotNullExpressionValue(currentActivity, "currentActivity");

    String simpleClassName = currentActivity.getClass().getSimpleName();

    // Anonymous classes have an empty simple name, so for them the value stored earlier is left
    // unchanged.
    if (!TextUtils.isEmpty(simpleClassName)) {
      KeyValueStore.instance.store.putString("toast_sync_by_Class", simpleClassName);
    }

    // 空间不够了
    owner.myDialog = AppUtils.showCommonDialog(theActivity,
            // 云空间不足
            currentActivity.getString(R.string.sync_space_no_enough_title),
            // 空间说明
            tipWord,
            // 我知道
            currentActivity.getString(R.string.i_know),
            null,
            0,
            SpaceDialogClickListener.INSTANCE,
            null,
            false
    );
  }

  public ShowSpaceNotEnoughDialogTask(Activity activity, ProxySyncWorker owner) {
    this.activity = activity;
    this.owner = owner;
  }

  public final Activity activity;
  public final ProxySyncWorker owner;
}
