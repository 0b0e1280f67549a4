/*
 * RxJava error callback for the edit-user save request: it turns the save button back on and shows
 * a failure toast that includes the error's message.
 */
package app.account.listeners;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public final class EditUserErrorConsumer implements Consumer {
	public final EditUserActivity activity;

	public EditUserErrorConsumer(EditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		// Any value that is not a Throwable makes this cast throw ClassCastException.
		Throwable error = (Throwable) obj;
		activity.setSaveButtonEnabled(true);
		// The error message is formatted into the modify_fail string resource, and 1 is passed as
		// ToastUtils.show's second argument.
		ToastUtils.show(activity.getString(R.string.modify_fail, error.getMessage()), 1);
	}
}
