/*
 * Back control for the agreement screen: it asks the fragment's navigation controller to move up
 * one destination and has no other effect.
 */
package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment;

import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public final class AgreementBackListener implements View.OnClickListener {
	public AgreementBackListener(AllUserAgreementFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		NavigationExtKt.nav(fragment).navigateUp();
	}

	public final AllUserAgreementFragment fragment;
}
