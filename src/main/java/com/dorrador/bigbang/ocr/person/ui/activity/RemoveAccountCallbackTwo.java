/*
 * Handles the outcome of an account-removal request for RemoveAccountActivity. Both outcomes
 * dismiss the loading indicator; failure toasts the message, and success shows the cancel dialog
 * and then calls deleteAccount on the login API given at construction.
 */
package com.dorrador.bigbang.ocr.person.ui.activity;

import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;

public final class RemoveAccountCallbackTwo implements ILoginModuleApi.IAccountRemoveCallback {
    public final RemoveAccountActivity activity;
    public final ILoginModuleApi loginApi;

    public RemoveAccountCallbackTwo(RemoveAccountActivity removeAccountActivity, ILoginModuleApi iLoginModuleApi) {
        this.activity = removeAccountActivity;
        this.loginApi = iLoginModuleApi;
    }

    @Override
    public final void onFailure(int i, String str) {
        this.activity.dismissLoading();
        // An empty message leaves only the dismissal, with no toast.
        if (!AppUtils.isEmptySequence(str)) {
            ToastUtils.showToast(0, str);
        }
    }

    @Override
    public final void onSuccess(BaseData baseData) {
        RemoveAccountActivity removeAccountActivity = this.activity;
        removeAccountActivity.dismissLoading();
        RemoveAccountActivity.showCancelDialog(removeAccountActivity);
        // Runs after the dialog is shown; loginApi is used without a null check, so it must be
        // non-null.
        this.loginApi.deleteAccount();
    }
}
