/*
 * Handles clicks for a GetTextActivity, choosing the step by the action code fixed at
 * construction. Action 0 closes the activity. Any other value opens the system app-details
 * settings page for this app's package, started with request code 995.
 */
package app.task;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.activity.importTo.GetTextActivity;

public final class GetTextClickListener implements View.OnClickListener {
    public final int action;
    public final GetTextActivity activity;

    public GetTextClickListener(GetTextActivity getTextActivity, int action) {
        this.action = action;
        this.activity = getTextActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GetTextActivity getTextActivity = this.activity;
        switch (action) {
            case 0:
                getTextActivity.finish();
                return;
            default:
                getTextActivity.getClass();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts with the "package" scheme yields package:<name>, which tells the
                // details-settings action which app to show.
                intent.setData(Uri.fromParts("package", getTextActivity.getPackageName(), null));
                // Started for a result, so the activity gets request code 995 back in
                // onActivityResult when the user returns from settings.
                getTextActivity.startActivityForResult(intent, 995);
                return;
        }
    }
}
