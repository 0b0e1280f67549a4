/*
 * A click listener that opens the system app-details settings screen for this app's own package
 * from the given MainFragment.
 */
package app.main.fragment.actions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.fragment.MainFragment;

public final class OpenAppSettingsListener implements View.OnClickListener {
    public final MainFragment fragment;

    public OpenAppSettingsListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment mainFragment = this.fragment;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package Uri built from the app's own package name selects which app's details page
        // opens.
        intent.setData(Uri.fromParts("package", mainFragment.requireContext().getPackageName(), null));
        // The result comes back to MainFragment under request code 995.
        mainFragment.startActivityForResult(intent, 995);
    }
}
