package app.account.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error path of a profile change. It hides the loading dialog and the crop panel, then shows the
 * failure toast.
 */
public final class AccountModifyErrorConsumer implements Consumer {
    public final AccountActivity activity;

    public AccountModifyErrorConsumer(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void accept(Object value) {
        AccountActivity activity = this.activity;
        // value must be a Throwable. Its message, possibly null, fills the modify_fail text.
        final Throwable it = (Throwable) value;
        int defaultCode = AccountActivity.RESULT_NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        LinearLayout cropLayout = activity.cropLayout;
        if (cropLayout != null) {
            cropLayout.setVisibility(View.GONE);
        }
        ToastUtils.showText(activity.getString(R.string.modify_fail, new Object[]{it.getMessage()}), 0);
    }
}
