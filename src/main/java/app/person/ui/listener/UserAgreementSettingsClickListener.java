/*
 * Opens the system app-details settings page for this app from the user agreement screen. It
 * starts that page for a result using the fragment's own setting request code, so the fragment
 * gets a result callback when the user returns.
 */
package app.person.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserAgreementFragment;

public final class UserAgreementSettingsClickListener implements View.OnClickListener {
    public final UserAgreementFragment fragment;

    public UserAgreementSettingsClickListener(UserAgreementFragment userAgreementFragment) {
        this.fragment = userAgreementFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserAgreementFragment userAgreementFragment = this.fragment;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Activity activity = userAgreementFragment.getActivity();
        // Builds a package: Uri naming this app. If the fragment has no activity, the package part
        // is null.
        intent.setData(Uri.fromParts("package", activity == null ? null : activity.getPackageName(), null));
        userAgreementFragment.startActivityForResult(intent, userAgreementFragment.getSetting());
    }
}
