/*
 * Handles clicks for a SaveToAppActivity, choosing the step by the action code fixed at
 * construction. Action 0 closes the activity. Any other value opens the system app-details
 * settings page for this app's package, started with request code 995.
 */
package app.task;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity;

public final class SaveToAppClickListener implements View.OnClickListener {
    public final int action;
    public final SaveToAppActivity activity;

    public SaveToAppClickListener(SaveToAppActivity saveToAppActivity, int action) {
        this.action = action;
        this.activity = saveToAppActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SaveToAppActivity saveToAppActivity = this.activity;
        switch (action) {
            case 0:
                saveToAppActivity.finish();
                return;
            default:
                saveToAppActivity.getClass();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts with the "package" scheme yields package:<name>, which tells the
                // details-settings action which app to show.
                intent.setData(Uri.fromParts("package", saveToAppActivity.getPackageName(), null));
                // Started for a result, so the activity gets request code 995 back in
                // onActivityResult when the user returns from settings.
                saveToAppActivity.startActivityForResult(intent, 995);
                return;
        }
    }
}
