/*
 * Receives the server's reply to an invitation-code submission and reports the outcome to the user
 * by toast. The code is kept so that, on success, it can be written onto the current user that the
 * presenter's login service holds. A failed call or any other reply leaves the user unchanged.
 */
package app.login2;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.person.R;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.util2.StringBuilderUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The raw Observer type means onNext receives a plain Object, which is then cast.
 */
public class InvitationCodeObserver implements Observer {
    public final UserPresenter presenter;
    public final String invitationCode;

    public InvitationCodeObserver(UserPresenter userPresenter, String invitationCode) {
        this.presenter = userPresenter;
        this.invitationCode = invitationCode;
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable throwable) {
        // Only the log gets the throwable's message. The user sees the same generic failure toast
        // as for an unrecognised reply code.
        LogUtils.e(StringBuilderUtils.appendErrorMessage(throwable, StringBuilderUtils.newBuilderWith("postInvitationCode ")));
        ToastUtils.showToast(AppUtils.application.getString(R.string.invitation_code_input_failed));
    }

    @Override // io.reactivex.Observer
    public void onNext(Object obj) {
        // The cast assumes the stream emits RspMsg. Any other type throws ClassCastException here.
        RspMsg rspMsg = (RspMsg) obj;
        LogUtils.b(StringBuilderUtils.newBuilderWith("postInvitationCode ret: ").append(rspMsg.code).toString());
        // 0 means accepted, and 50005 gets the invitation_code_not_exist message. Anything else,
        // for example 1, falls through to the generic failure toast.
        int code = rspMsg.code;
        if (code == 0) {
            ToastUtils.showToast(AppUtils.application.getString(R.string.invitation_code_input_success));
            // The local user is updated only after a 0 reply, so the stored code is always one the
            // server accepted.
            this.presenter.getUser().setIcode(this.invitationCode);
        } else if (code == 50005) {
            ToastUtils.showToast(AppUtils.application.getString(R.string.invitation_code_not_exist));
        } else {
            ToastUtils.showToast(AppUtils.application.getString(R.string.invitation_code_input_failed));
        }
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(Disposable disposable) {
    }
}
