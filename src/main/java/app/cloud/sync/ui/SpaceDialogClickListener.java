/*
 * Click handler for the space-full dialog. It records when the user dismissed it and resets the
 * page name that ShowSpaceNotEnoughDialogTask saved.
 */
package app.cloud.sync.ui;

import android.view.View;

import app.storage.KeyValueStore;

/**
 * 同步空间不够的时候，我知道的处理函数
 **/

public final class SpaceDialogClickListener implements View.OnClickListener {

  public static final SpaceDialogClickListener INSTANCE = new SpaceDialogClickListener();

  @Override
  public final void onClick(View view) {
    // 记录点击时间
    KeyValueStore.instance.store.putLong("show_dialog_cloud_space_no_enough", System.currentTimeMillis());
    // 清空页面值
    KeyValueStore.instance.store.putString("toast_sync_by_Class", "");
  }
}
