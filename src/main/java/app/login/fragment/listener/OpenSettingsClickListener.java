/*
 * On click, opens the system app-details settings page for this app's package and starts it for a
 * result with request code 993, so the fragment can react when the user returns.
 */
package app.login.fragment.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final LoginOtherFragment fragment;

    public OpenSettingsClickListener(LoginOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // requireActivity() throws IllegalStateException, not null, if the fragment is not
        // attached when clicked.
        intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
        fragment.startActivityForResult(intent, 993);
    }
}
