/*
 * Back button for the user agreement screen: a click asks that fragment's navigation controller to
 * go up one destination, leaving the agreement page.
 */
package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserAgreementFragment;

import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public final class UserAgreementBackClickListener implements View.OnClickListener {
    public final UserAgreementFragment fragment;

    public UserAgreementBackClickListener(UserAgreementFragment userAgreementFragment) {
        this.fragment = userAgreementFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserAgreementFragment userAgreementFragment = this.fragment;
        NavigationExtKt.nav(userAgreementFragment).navigateUp();
    }
}
