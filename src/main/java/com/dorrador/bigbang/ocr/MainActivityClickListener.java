/*
 * One click listener for several MainActivity controls, where the type given at construction
 * chooses the action. The actions are logout, policy agreement, showing the service or privacy
 * agreement page, and opening the app's system settings page. Type 2, and any type outside 0 to 5,
 * posts a MainActivityRunnable that runs 200 ms later instead of acting at once.
 */
package com.dorrador.bigbang.ocr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import api.ScannerUrls;
import app.callbacks.AgreePolicyClickListener;
import app.callbacks.LogoutClickListener2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MainActivity mainActivity = this.activity;
        switch (type) {
            case 0:
                new LogoutClickListener2(mainActivity).onClick(v);
                return;
            case 1:
                new AgreePolicyClickListener(mainActivity).onClick(v);
                return;
            case 2:
                // Runs type 4 of MainActivityRunnable, the second privacy prompt, 200 ms later
                // through the view's message queue.
                v.postDelayed(new MainActivityRunnable(mainActivity, 4), 200L);
                return;
            case 3:
                Bundle bundle = new Bundle();
                // The URL and the title reach the user_agreement_fragment destination in the
                // bundle. With no NavController, the view is still hidden and the click is still
                // reported, but no navigation happens.
                bundle.putString("user_agreement_url", ScannerUrls.scannerPageUrl);
                bundle.putString("title", mainActivity.getString(com.dorrador.bigbang.ocr.resource.R.string.person_user_service_agreement));
                NavController navController = mainActivity.navController;
                if (navController != null) {
                    navController.navigate(R.id.user_agreement_fragment, bundle);
                }
                mainActivity.emptyView.setVisibility(View.GONE);
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_usragr_note_service_protocol");
                return;
            case 4:
                Bundle bundle2 = new Bundle();
                bundle2.putString("user_agreement_url", ScannerUrls.scannerPageUrlAlt);
                bundle2.putString("title", mainActivity.getString(com.dorrador.bigbang.ocr.resource.R.string.person_policy_agreement));
                NavController navController2 = mainActivity.navController;
                if (navController2 != null) {
                    navController2.navigate(R.id.user_agreement_fragment, bundle2);
                }
                mainActivity.emptyView.setVisibility(View.GONE);
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_usragr_note_privacy_protocol");
                return;
            case 5:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                // Opens this app's details page in system settings, and request code 996 comes
                // back in onActivityResult.
                mainActivity.startActivityForResult(intent, 996);
                return;
            default:
                // Any type not listed above, 6 included, runs MainActivityRunnable type 5 after
                // 200 ms, which reports the check and shows the new-user guide.
                v.postDelayed(new MainActivityRunnable(mainActivity, 5), 200L);
                return;
        }
    }
}
