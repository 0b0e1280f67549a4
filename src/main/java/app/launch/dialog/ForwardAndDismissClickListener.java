/*
 * Click handler for SecondPrivacyPolicyBuilder's agree action: forwards the click to agreeListener
 * when one is set, then dismisses the builder's dialog in either case.
 */
package app.launch.dialog;

import android.view.View;

public final class ForwardAndDismissClickListener implements View.OnClickListener {
    public final SecondPrivacyPolicyDialog.SecondPrivacyPolicyBuilder builder;

    public ForwardAndDismissClickListener(SecondPrivacyPolicyDialog.SecondPrivacyPolicyBuilder builder) {
        this.builder = builder;
    }

    public final void onClick(View view) {
        if (this.builder.agreeListener != null) {
            this.builder.agreeListener.onClick(view);
        }

        this.builder.dialog.dismiss();
    }
}
