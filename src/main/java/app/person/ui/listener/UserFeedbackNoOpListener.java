/*
 * Click handler with an empty onClick; its single static instance can be attached to any view to
 * swallow clicks.
 */
package app.person.ui.listener;

import android.view.View;

public final class UserFeedbackNoOpListener implements View.OnClickListener {
	public static final UserFeedbackNoOpListener instance = new UserFeedbackNoOpListener();
	@Override
	public final void onClick(View v) {
	}
}
