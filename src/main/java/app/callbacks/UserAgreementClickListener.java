/*
 * Opens the user agreement in the privacy-policy screen: it bundles the agreement URL and a
 * localized title, navigates from the main fragment, hides the activity's empty view and reports
 * the click.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.report.EventReporter;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.R;

import java.util.Objects;

// 打开用户协议页面
public final class UserAgreementClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override public final void onClick(View it) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Bundle bundle = new Bundle();
        bundle.putString("user_agreement_url", "https://pages.example/scanner/user-agreement");
        bundle.putString("title", activity.getString(R.string.ocr_user_agreement));
        NavController navController = activity.navController;
        // Without a NavController nothing opens, but the empty view is still hidden and the click
        // still reported.
        if (navController != null) {
            navController.navigate(R.id.action_mainFragment_to_privacyPolicyFragment, bundle);
        }
        activity.emptyView.setVisibility(View.GONE);
        EventReporter.instance.reportBtnDefault("dialog_usragr_note_privacy_protocol");
    }

    public UserAgreementClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
