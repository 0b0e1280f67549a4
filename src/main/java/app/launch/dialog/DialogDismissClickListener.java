/*
 * Click handler for SecondPrivacyPolicyBuilder's disagree action: calls disagreeListener when one
 * is set, then dismisses the builder's dialog, so the listener runs while it is still showing.
 */
package app.launch.dialog;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final SecondPrivacyPolicyDialog.SecondPrivacyPolicyBuilder builder;

    public DialogDismissClickListener(SecondPrivacyPolicyDialog.SecondPrivacyPolicyBuilder builder) {
        this.builder = builder;
    }

    public final void onClick(View view) {
        if (this.builder.disagreeListener != null) {
            this.builder.disagreeListener.onClick(view);
        }

        this.builder.dialog.dismiss();
    }
}
