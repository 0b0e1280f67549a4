/*
 * Checkbox listener that copies the agreement checkbox state into FastLoginAdapter.agreed, which
 * the one-key and WeChat login clicks check before acting. While the box is unchecked, both login
 * controls are dimmed to 45% opacity.
 */
package app.login.views;

import android.widget.CompoundButton;

public final /* synthetic */ class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ FastLoginAdapter loginPage;

    public AgreementCheckedListener(FastLoginAdapter fastLoginAdapter) {
        this.loginPage = fastLoginAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FastLoginAdapter fastLoginAdapter = this.loginPage;
        fastLoginAdapter.agreed = isChecked;
        // Checked restores full opacity, and the early return keeps the dimming below from
        // running.
        if (isChecked) {
            fastLoginAdapter.wechatLoginView.setAlpha(1.0f);
            fastLoginAdapter.loginButton.setAlpha(1.0f);
            return;
        }
        fastLoginAdapter.wechatLoginView.setAlpha(0.45f);
        fastLoginAdapter.loginButton.setAlpha(0.45f);
    }
}
