package app.person.ui.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.common.webview.SystemWebView;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.UserAgreementFragment;

public final class UserAgreementLoadClickListener implements View.OnClickListener {
    public final UserAgreementFragment fragment;

    public UserAgreementLoadClickListener(UserAgreementFragment userAgreementFragment) {
        this.fragment = userAgreementFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment's reload: hides a visible error view, shows the loading dialog and loads
        // user_agreement_url again (an empty URL when the argument is missing).
        this.fragment.reloadPage();
    }
}
