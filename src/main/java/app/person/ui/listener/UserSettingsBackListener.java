/*
 * Back control for user settings: it reports the user_settings_back event and then navigates up
 * one destination, in that order.
 */
package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment;

import app.report.EventReporter;
import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public final class UserSettingsBackListener implements View.OnClickListener {
	public UserSettingsBackListener(UserSettingsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		EventReporter.instance.reportSettingsEvent("user_settings_back");
		NavigationExtKt.nav(fragment).navigateUp();
	}

	public final UserSettingsFragment fragment;
}
