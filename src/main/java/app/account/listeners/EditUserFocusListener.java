/*
 * Focus listener for an edit-user input that recolours the activity's underline view. The
 * underline takes the brand transparency colour while the input is focused and the primary border
 * colour when focus leaves. Both colours come from ThemeManager, so they follow the active theme.
 */
package app.account.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity;

import app.resource.ThemeManager;

public final class EditUserFocusListener implements View.OnFocusChangeListener {
	public final EditUserActivity activity;

	public EditUserFocusListener(EditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Does nothing while lineView is null.
		if (hasFocus) {
			// The line view is fetched on every focus event rather than cached, so a view set
			// after construction is still picked up.
			View underline = activity.getLineView();
			if (underline != null) {
				underline.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.Brand_transparency_function));
			}
		} else {
			View underline = activity.getLineView();
			if (underline != null) {
				underline.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.Primary_Border));
			}
		}
	}
}
