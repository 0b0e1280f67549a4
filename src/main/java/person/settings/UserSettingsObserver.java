/*
 * Forwards each observed change to one of two static UserSettingsFragment updaters, chosen by the
 * kind fixed at construction.
 */
package person.settings;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment;

public final class UserSettingsObserver implements Observer {

    public final int kind;
    public final UserSettingsFragment fragment;

    public UserSettingsObserver(UserSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 updates the cloud sync state, and every other kind, not only 1, updates the
        // switch. The value is cast to Boolean, so any other type throws ClassCastException.
        switch (kind) {
            case 0:
                UserSettingsFragment.updateCloudSyncState(fragment, (Boolean) obj);
                return;
            default:
                UserSettingsFragment.updateSwitch(fragment, (Boolean) obj);
                return;
        }
    }
}
