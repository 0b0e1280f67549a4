/*
 * Consumer that takes a string from an RxJava stream and forwards it to LoginApi.updateAvatar. It
 * builds an AvatarUpdateCallback from the activity and the same string before the call, so the
 * callback has both when the service replies.
 */
package app.account.listeners;

import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.login.api.LoginApi;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the received string to updateAvatar. AvatarUpdateCallback handles the result.
 */
public final class AccountPhoneConsumer implements Consumer {

    public final AccountActivity activity;

    public AccountPhoneConsumer(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void accept(Object value) {
        AccountActivity activity = this.activity;
        final String it = (String) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final LoginApi loginMgr = ServiceManager.get(LoginApi.class);
        // When no LoginApi service is registered, the value is dropped silently and nothing
        // reaches the UI.
        if (loginMgr  != null) {
            AvatarUpdateCallback avatarUpdateCallback = new AvatarUpdateCallback(activity, it);
            loginMgr.updateAvatar(it, avatarUpdateCallback);
        }
    }
}
