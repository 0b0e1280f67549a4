/*
 * Click handler on the login main screen that launches a settings intent and expects a result back
 * in the fragment.
 */
package app.login.fragment.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment;

public final class LoginMainSettingsClickListener implements View.OnClickListener {
    public final LoginMainFragment fragment;

    public LoginMainSettingsClickListener(LoginMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Opens this app's system settings page
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // requireActivity throws if the fragment is not attached, so this must run while the
        // fragment has a host.
        intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
        // The result comes back to the fragment tagged with request code 993.
        fragment.startActivityForResult(intent, 993);
    }
}
