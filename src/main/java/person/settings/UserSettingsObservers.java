/*
 * Builds two UserSettingsCheckListener instances at construction that share this fragment and
 * differ only in kind: 0 for the first, 1 for the second.
 */
package person.settings;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment;

public final class UserSettingsObservers {

    public final UserSettingsFragment fragment;

    public final UserSettingsCheckListener firstObserver;
    public final UserSettingsCheckListener secondObserver;

    public UserSettingsObservers(UserSettingsFragment fragment) {
        this.fragment = fragment;
        firstObserver = new UserSettingsCheckListener(this.fragment, 0);
        secondObserver = new UserSettingsCheckListener(this.fragment, 1);
    }
}
