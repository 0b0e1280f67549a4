/*
 * Runnable that shows a toast with the modify_success string from the AccountActivity's resources
 * and changes no other state.
 */
package app.account.listeners;

import android.app.Activity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountModifySuccessRunnable implements Runnable {
    public final AccountActivity activity;

    public AccountModifySuccessRunnable(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The string is resolved through the activity, so its current configuration and locale
        // decide the text shown.
        ToastUtils.showText(activity.getString(R.string.modify_success), 0);
    }
}
