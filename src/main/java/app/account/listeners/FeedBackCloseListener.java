/*
 * Closes the feedback screen by finishing the activity held by this listener.
 */
package app.account.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity;

public final class FeedBackCloseListener implements View.OnClickListener {
	public final FeedBackActivity activity;

	public FeedBackCloseListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
