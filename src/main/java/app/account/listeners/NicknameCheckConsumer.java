/*
 * Consumer for the nickname check result that EditNicknameClickListener subscribes with. On true,
 * it sends the new nickname to LoginApi.updateProfile with a NickUpdateCallback. On false, it
 * re-enables the save button and shows the check_nick_name_fail toast.
 */
package app.account.listeners;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login.api.LoginApi;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class NicknameCheckConsumer implements Consumer {
    public final String newNickName;
    public final EditUserActivity activity;

    public NicknameCheckConsumer(final String newNickName, final EditUserActivity editUserActivity) {
        this.newNickName = newNickName;
        this.activity = editUserActivity;
    }

    @Override
    public final void accept(Object value) {
        String newNickName = this.newNickName;
        EditUserActivity activity = this.activity;
        final Boolean it = (Boolean) value;
        Intrinsics.checkNotNullParameter(newNickName, "$newNickName");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null Boolean fails here rather than at unboxing in the if below.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            //昵称校验true
            final LoginApi loginMgr = ServiceManager.get(LoginApi.class);
            // With no LoginApi registered, the update is skipped and the save button is left as
            // EditNicknameClickListener set it.
            if (loginMgr != null) {
                NickUpdateCallback callback = new NickUpdateCallback(newNickName, activity);
                loginMgr.updateProfile(newNickName, callback);
            }
        } else {
            // Re-enabling the button lets the user correct the name and try again.
            activity.setSaveButtonEnabled(true);
            ToastUtils.showTextRes(R.string.check_nick_name_fail);
        }
    }
}
