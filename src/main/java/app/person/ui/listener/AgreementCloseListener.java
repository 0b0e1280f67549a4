/*
 * Leaves the agreement screen by navigating up, then posts the logout event 200 milliseconds
 * later.
 */
package app.person.ui.listener;

import android.os.Handler;
import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment;

import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public final class AgreementCloseListener implements View.OnClickListener {
	public AgreementCloseListener(AllUserAgreementFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		// Navigation runs first; new Handler() binds to the click thread's looper, so
		// LogoutEventRunnable later runs on that same thread.
		NavigationExtKt.nav(fragment).navigateUp();
		// Post the logout event shortly after leaving the screen.
		new Handler().postDelayed(LogoutEventRunnable.instance, 200L);
	}

	public final AllUserAgreementFragment fragment;
}
