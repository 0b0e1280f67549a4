/*
 * Handles a logout result for PersonPresenter: either outcome hides loading on an attached view,
 * failure toasts a non-empty message, and success marks the login API as logged out.
 */
package com.dorrador.bigbang.ocr.person.viewmodel;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;

public final class LogoutCallback implements ILoginModuleApi.ILogoutCallback {
    public final PersonPresenter presenter;

    public LogoutCallback(PersonPresenter personPresenter) {
        this.presenter = personPresenter;
    }

    @Override
    public final void onFailure(int i, String str) {
        // presenter.view is null after the fragment detaches, so loading is hidden only while attached.
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
        if (!AppUtils.isEmptySequence(str)) {
            ToastUtils.showShortToast(str);
        }
    }

    @Override
    public final void onSuccess() {
        PersonPresenter personPresenter = this.presenter;
        if (personPresenter.view != null) {
            personPresenter.view.hideLoading();
        }
        // loginApi is used without a null check, so the presenter must have it assigned before
        // logout is requested.
        personPresenter.loginApi.setLogin(false);
    }
}
