/*
 * Click handler for the service-agreement link of the agreement notice. It opens the agreement
 * page through the nav controller, passing the agreement address and title in a bundle. It then
 * hides the empty view and reports the click.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.dorrador.bigbang.ocr.MainActivity;

import app.report.EventReporter;

public final class UserAgreementClick implements View.OnClickListener {
    public final MainActivity activity;

    public UserAgreementClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("user_agreement_url", "https://agreement.example/scanner/terms");
        bundle.putString("title", activity.getString(2131887117));
        NavController navController = activity.navController;
        // Without a nav controller no page opens, but the empty view is still hidden and the click
        // is still reported.
        if (navController != null) {
            navController.navigate(2131298328, bundle);
        }
        activity.emptyView.setVisibility(View.GONE);
        EventReporter.instance.reportBtnDefault("dialog_usragr_note_service_protocol");
    }
}
