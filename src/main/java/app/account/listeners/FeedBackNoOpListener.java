/*
 * Click handler that does nothing; one shared static instance serves every view it is attached to.
 */
package app.account.listeners;

import android.view.View;

public final class FeedBackNoOpListener implements View.OnClickListener {
	public static final FeedBackNoOpListener instance = new FeedBackNoOpListener();

	@Override
	public final void onClick(View view) {
	}
}
