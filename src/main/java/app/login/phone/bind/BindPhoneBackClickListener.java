/*
 * Click listener for the bind-phone screen that closes its activity on a press, without
 * confirmation or saving any state first.
 */
package app.login.phone.bind;

import android.view.View;

import com.dorrador.bigbang.ocr.login.ui.activity.BindPhoneActivity;

public final class BindPhoneBackClickListener implements View.OnClickListener {
    public final BindPhoneActivity activity;

    public BindPhoneBackClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
