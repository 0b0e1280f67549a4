/*
 * LiveData observer that copies the any-network-sync flag into its checkbox in the settings
 * fragment's view.
 */
package app.person.ui.listener;

import android.widget.CheckBox;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment;

public final class UserSettingsAnyNetSyncObserver implements Observer {
	public UserSettingsAnyNetSyncObserver(UserSettingsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onChanged(Object t) {
		// The value must be a non-null Boolean, since null fails on unboxing; requireView throws
		// if the fragment has no view.
		Boolean enabled = (Boolean) t;
		CheckBox box = (CheckBox) fragment.requireView().findViewById(R.id.user_settings_any_net_sync_checkbox);
		box.setChecked(enabled);
	}

	public final UserSettingsFragment fragment;
}
