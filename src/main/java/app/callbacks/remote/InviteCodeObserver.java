/*
 * Handles the server reply to submitting an invite code. On code 0 it either toasts a fixed string
 * or posts the returned pop-up URL to donateLiveData, then records the code in appData, passes it
 * to loginModuleApi.invite and republishes appData. Code 50005, any other code and a stream error
 * each toast a string resource instead, and the last two share the same one.
 */
package app.callbacks.remote;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.InviteCodeBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.StringBuilderUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for invite code RxJava response
 */
public class InviteCodeObserver implements Observer {
    public final MainViewModel viewModel;
    public final String inviteCode;

    public InviteCodeObserver(MainViewModel viewModel, String inviteCode) {
        this.viewModel = viewModel;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object response) {
        RspMsg resultBean = (RspMsg) response;
        // The result code is logged before branching, so every reply leaves a trace.
        LogUtils.b(StringBuilderUtils.newBuilderWith("postInvitationCode ret: ").append(resultBean.code).toString());
        String message;
        if (resultBean.code == 0) {
            // On code 0 the result must be a non-null InviteCodeBean, otherwise this cast or the
            // field read below throws.
            InviteCodeBean inviteCodeBean = (InviteCodeBean) resultBean.result;
            String popUpUrl = inviteCodeBean.pop_up_url;
            // Without a pop-up URL, a fixed string resource is toasted. Otherwise the URL itself
            // is posted to donateLiveData.
            if (popUpUrl == null || TextUtils.isEmpty(popUpUrl)) {
                message = AppUtils.application.getString(2131886678);
                ToastUtils.showMessage(message);
            } else {
                // LiveData.setValue must run on the main thread, so this observer needs
                // main-thread delivery; the same holds for appDataLiveData below.
                viewModel.donateLiveData.setValue(popUpUrl);
            }
            // Stored before invite, which reads it back from appData. appDataLiveData then
            // republishes the updated data.
            viewModel.appData.setIcode(inviteCode);
            viewModel.loginModuleApi.invite(viewModel.appData.getIcode());
            viewModel.appDataLiveData.setValue(viewModel.appData);
        } else if (resultBean.code == 50005) {
            message = AppUtils.application.getString(2131886679);
            ToastUtils.showMessage(message);
        } else {
            message = AppUtils.application.getString(2131886677);
            ToastUtils.showMessage(message);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        LogUtils.e(StringBuilderUtils.appendErrorMessage(e, StringBuilderUtils.newBuilderWith("postInvitationCode ")));
        // A stream error shows the same string as an unrecognised code, so the user sees one
        // failure message for both.
        String message = AppUtils.application.getString(2131886677);
        ToastUtils.showMessage(message);
    }
}
