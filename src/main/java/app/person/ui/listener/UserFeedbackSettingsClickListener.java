/*
 * Opens the system app-details settings page for this app from the feedback screen, started for a
 * result with request code 992.
 */
package app.person.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment;

public final class UserFeedbackSettingsClickListener implements View.OnClickListener {
    public final UserFeedbackFragment fragment;

    public UserFeedbackSettingsClickListener(UserFeedbackFragment userFeedbackFragment) {
        this.fragment = userFeedbackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserFeedbackFragment userFeedbackFragment = this.fragment;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // requireActivity throws IllegalStateException when the fragment is not attached, where
        // the agreement screen's listener passes a null package instead.
        intent.setData(Uri.fromParts("package", userFeedbackFragment.requireActivity().getPackageName(), null));
        userFeedbackFragment.startActivityForResult(intent, 992);
    }
}
