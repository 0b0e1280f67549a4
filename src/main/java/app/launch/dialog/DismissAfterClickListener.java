/*
 * Click handler for PrivacyPolicyBuilder's negative action: runs negativeListener when set, then
 * dismisses the builder's dialog whether or not a listener exists.
 */
package app.launch.dialog;

import android.view.View;

public final class DismissAfterClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog.PrivacyPolicyBuilder builder;

    public DismissAfterClickListener(PrivacyPolicyDialog.PrivacyPolicyBuilder builder) {
        this.builder = builder;
    }

    public final void onClick(View view) {
        if (this.builder.negativeListener != null) {
            this.builder.negativeListener.onClick(view);
        }

        this.builder.dialog.dismiss();
    }
}
