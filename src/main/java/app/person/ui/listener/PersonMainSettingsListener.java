/*
 * Opens the system settings page for this app's package and starts it for a result with request
 * code 994.
 */
package app.person.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;

public final class PersonMainSettingsListener implements View.OnClickListener {
    public PersonMainSettingsListener(PersonMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final PersonMainFragment fragment;

    @Override
    public final void onClick(View view) {
        // Opens the system details page of this app.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI takes the form package:<name>, which the details-settings action reads;
        // requireActivity throws if the fragment is detached.
        intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
        // When the user returns, the fragment's result callback receives request code 994.
        fragment.startActivityForResult(intent, 994);
    }
}
