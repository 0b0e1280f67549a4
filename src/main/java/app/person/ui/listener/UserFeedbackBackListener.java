/*
 * Back control for the feedback screen; it navigates up one destination from the fragment's
 * navigation controller and does nothing else.
 */
package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment;

import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public final class UserFeedbackBackListener implements View.OnClickListener {
	public UserFeedbackBackListener(UserFeedbackFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		NavigationExtKt.nav(fragment).navigateUp();
	}

	public final UserFeedbackFragment fragment;
}
