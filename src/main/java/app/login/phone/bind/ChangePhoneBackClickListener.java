/*
 * Click listener for the change-phone screen that closes its activity on a press, without
 * confirmation or saving any state first.
 */
package app.login.phone.bind;

import android.view.View;

import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity;

public final class ChangePhoneBackClickListener implements View.OnClickListener {
    public final ChangePhoneActivity activity;

    public ChangePhoneBackClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
