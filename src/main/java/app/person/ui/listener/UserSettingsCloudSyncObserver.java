/*
 * LiveData observer that shows the cloud-sync flag in its checkbox and makes the any-network-sync
 * option depend on it.
 */
package app.person.ui.listener;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment;

import app.common.FileUtils;

public final class UserSettingsCloudSyncObserver implements Observer {
	public UserSettingsCloudSyncObserver(UserSettingsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onChanged(Object t) {
		// The value must be a non-null Boolean, since null fails on unboxing.
		Boolean enabled = (Boolean) t;
		CheckBox box = (CheckBox) fragment.requireView().findViewById(R.id.user_settings_cloud_sync_checkbox);
		box.setChecked(enabled);
		// When on, the any-network label uses Secondary_info. When off, the any-network checkbox
		// is also unchecked and its label switches to Quaternary_info, so turning cloud sync off
		// clears the dependent option.
		if (enabled) {
			((TextView) fragment.requireView().findViewById(R.id.user_settings_any_net_sync_tv))
					.setTextColor(FileUtils.getColor(R.color.Secondary_info));
		} else {
			((CheckBox) fragment.requireView().findViewById(R.id.user_settings_any_net_sync_checkbox)).setChecked(enabled);
			((TextView) fragment.requireView().findViewById(R.id.user_settings_any_net_sync_tv))
					.setTextColor(FileUtils.getColor(R.color.Quaternary_info));
		}
	}

	public final UserSettingsFragment fragment;
}
