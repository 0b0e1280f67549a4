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
        UserAgreementFragment userAgreementFragment = this.fragment;
        int defaultInt = UserAgreementFragment.DEFAULT_INT;
        // Only when the error view is visible (0 = VISIBLE) is it hidden (8 = GONE) and canLoadUrl
        // set to true.
        if (((LinearLayout) userAgreementFragment._$_findCachedViewById(R.id.net_error_view)).getVisibility() == 0) {
            ((LinearLayout) userAgreementFragment._$_findCachedViewById(R.id.net_error_view)).setVisibility(8);
            userAgreementFragment.canLoadUrl = true;
        }
        userAgreementFragment.getString(R.string.loading);
        // The loading dialog is shown before the web view starts loading, on every click.
        userAgreementFragment.showLoadingDialog();
        SystemWebView systemWebView = (SystemWebView) userAgreementFragment._$_findCachedViewById(R.id.web_view);
        Bundle arguments = userAgreementFragment.getArguments();
        // With no arguments or no user_agreement_url key, an empty URL is passed to loadUrl.
        String url = "";
        if (arguments != null) {
            String argumentUrl = arguments.getString("user_agreement_url");
            if (argumentUrl != null) {
                url = argumentUrl;
            }
        }
        systemWebView.loadUrl(url);
    }
}
