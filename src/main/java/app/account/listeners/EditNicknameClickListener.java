/*
 * Save handler for the nickname edit screen. It reads the text, disables the save button and asks
 * PaintService.checkPermission to validate the name on an IO thread. The Boolean result comes back
 * on the main thread to NicknameCheckConsumer, which re-enables the button when the check fails.
 * Errors go to EditUserErrorConsumer.
 */
package app.account.listeners;

import android.view.View;
import android.widget.EditText;

import app.cynodex.api.PaintService;

import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class EditNicknameClickListener implements View.OnClickListener {
    public final EditUserActivity activity;
    public EditNicknameClickListener(final EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void onClick(View view) {
        EditUserActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EditText nickEditText = activity.getNickNameEdit();
        // String.valueOf on a null Editable gives the text "null", so a missing field still yields
        // a non-null string for the check.
        String newNickName = String.valueOf(nickEditText == null ? null : nickEditText.getText());
        // Disabling the button before the async check stops repeated taps from starting checks in
        // parallel.
        activity.setSaveButtonEnabled(false);
        PaintService accountMgr = ServiceManager.get(PaintService.class);     // 发现服务
        if (accountMgr != null) {
            Observable<Boolean> checkObservable = accountMgr.checkPermission(newNickName);
            if (checkObservable != null) {
            Observable<Boolean> ioObservable = checkObservable.subscribeOn(Schedulers.io());
            if (ioObservable != null) {
            Observable mainObservable = ioObservable.observeOn(AndroidSchedulers.mainThread());
            if (mainObservable != null) {
            mainObservable.subscribe(new NicknameCheckConsumer(newNickName, activity), new EditUserErrorConsumer(activity));
        }
                }
            }
    }
    }
}
