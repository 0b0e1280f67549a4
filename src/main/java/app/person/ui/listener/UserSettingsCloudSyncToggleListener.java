/*
 * Checked-change listener whose new state goes unused. Each call casts the fragment's view model
 * to UserSettingsViewModel, so a missing or wrongly typed view model throws at click time.
 */
package app.person.ui.listener;

import android.widget.CompoundButton;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment;
import com.dorrador.bigbang.ocr.person.viewmodel.UserSettingsViewModel;

import java.util.Objects;

public final class UserSettingsCloudSyncToggleListener implements CompoundButton.OnCheckedChangeListener {
	public UserSettingsCloudSyncToggleListener(UserSettingsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only verifies that the view model is present.
		Objects.requireNonNull((UserSettingsViewModel) fragment.mViewModel);
	}

	public final UserSettingsFragment fragment;
}
