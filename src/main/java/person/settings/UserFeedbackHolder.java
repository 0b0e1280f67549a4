/*
 * Keeps one final UserFeedbackFragment reference, set once by the constructor and never replaced.
 */
package person.settings;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment;

public final class UserFeedbackHolder {

    public final UserFeedbackFragment fragment;

    public UserFeedbackHolder(UserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

}
