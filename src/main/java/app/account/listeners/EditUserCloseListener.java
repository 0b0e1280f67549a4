/*
 * Closes the edit-user screen by finishing the activity it was built with, with no save or
 * confirmation step.
 */
package app.account.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity;

public final class EditUserCloseListener implements View.OnClickListener {
	public final EditUserActivity activity;

	public EditUserCloseListener(EditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
