/*
 * Click handler for PrivacyPolicyBuilder's positive action: forwards to positiveListener when set
 * but, unlike the negative handler, leaves the dialog showing.
 */
package app.launch.dialog;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog.PrivacyPolicyBuilder builder;

    public ForwardClickListener(PrivacyPolicyDialog.PrivacyPolicyBuilder builder) {
        this.builder = builder;
    }

    public final void onClick(View view) {
        if (this.builder.positiveListener != null) {
            this.builder.positiveListener.onClick(view);
        }

    }
}
