/*
 * Checked-change listener for a settings switch that ignores isChecked. Its only effect is to cast
 * the fragment's view model and require it non-null, so a null or differently typed view model
 * throws.
 */
package app.person.ui.listener;

import android.widget.CompoundButton;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment;
import com.dorrador.bigbang.ocr.person.viewmodel.UserSettingsViewModel;

import java.util.Objects;

public final class UserSettingsCloudSyncSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public UserSettingsCloudSyncSwitchListener(UserSettingsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only verifies that the view model is present.
		Objects.requireNonNull((UserSettingsViewModel) fragment.mViewModel);
	}

	public final UserSettingsFragment fragment;
}
