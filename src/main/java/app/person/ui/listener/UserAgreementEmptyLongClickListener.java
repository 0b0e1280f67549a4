package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserAgreementFragment;

public final class UserAgreementEmptyLongClickListener implements View.OnLongClickListener {
    public static final UserAgreementEmptyLongClickListener instance = new UserAgreementEmptyLongClickListener();

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Consumes the long click without doing anything else.
        // Returning true tells the framework the event was handled, so no default long-press
        // behaviour follows.
        return true;
    }
}
