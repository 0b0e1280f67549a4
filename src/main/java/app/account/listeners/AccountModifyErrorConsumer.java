/*
 * RxJava error consumer for a failed profile change on the account screen. It hides the loading
 * dialog and the crop view, then shows a toast built from the modify_fail string and the error's
 * message.
 */
package app.account.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import app.ui2.TipDialog;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AccountModifyErrorConsumer implements Consumer {
    public final AccountActivity activity;

    public AccountModifyErrorConsumer(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void accept(Object value) {
        AccountActivity activity = this.activity;
        // The cast assumes the stream delivers only Throwables here; any other value throws
        // ClassCastException.
        final Throwable it = (Throwable) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TipDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The local is typed as View, so only setVisibility is needed from cropView, and a null
        // field is skipped.
        View cropLayout = activity.cropView;
        if (cropLayout != null) {
            cropLayout.setVisibility(View.GONE);
        }
        // The message fills modify_fail's single format argument; a Throwable with no message puts
        // the text null into the toast.
        ToastUtils.showText(activity.getString(R.string.modify_fail, new Object[]{it.getMessage()}), 0);
    }
}
