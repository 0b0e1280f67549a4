package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserAgreementFragment;

/**
 * A shared no-op listener that holds no state, so this one instance can be attached to many views.
 */
public final class UserAgreementEmptyClickListener implements View.OnClickListener {
    public static final UserAgreementEmptyClickListener instance = new UserAgreementEmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The click is ignored; only the fragment's static field is read.
    }
}
