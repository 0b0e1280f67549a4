/*
 * On tap, copies the feedback_number string to the clipboard through AppUtils. It passes the
 * fragment's current context and the share_app_copy_success string along with it.
 */
package app.person.ui.listener;

import android.view.View;

import app.common.FileUtils;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment;

public final class UserFeedbackCopyClickListener implements View.OnClickListener {
    public final UserFeedbackFragment fragment;

    public UserFeedbackCopyClickListener(UserFeedbackFragment userFeedbackFragment) {
        this.fragment = userFeedbackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserFeedbackFragment userFeedbackFragment = this.fragment;
        AppUtils.copyToClipboard(userFeedbackFragment.getContext(), FileUtils.getString(R.string.feedback_number),
                FileUtils.getString(R.string.share_app_copy_success));
    }
}
