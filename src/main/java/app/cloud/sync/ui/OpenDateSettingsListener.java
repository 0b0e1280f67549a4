/*
 * Opens the system date settings when clicked. startActivity throws ActivityNotFoundException if
 * no app handles that intent action.
 */
package app.cloud.sync.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class OpenDateSettingsListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    activity.startActivity((new Intent("android.settings.DATE_SETTINGS")));
  }

  public OpenDateSettingsListener(android.app.Activity activity) {
    this.activity = activity;
  }

  public final Activity activity;
}
