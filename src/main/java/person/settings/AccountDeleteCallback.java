/*
 * Handles the outcome of an account-removal request for an agreement fragment. Both outcomes first
 * dismiss the fragment's loading indicator. A failure then shows the server message, and a success
 * shows a confirmation dialog and deletes the account through the login module.
 */
package person.settings;

import android.content.Context;

import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment;

import app.person.crop.AccountRemoveDialog;

public final class AccountDeleteCallback implements ILoginModuleApi.IAccountRemoveCallback {

    public final ILoginModuleApi loginModuleApi;

    public final AllUserAgreementFragment fragment;
    

    public AccountDeleteCallback(AllUserAgreementFragment fragment, ILoginModuleApi loginModuleApi) {
        this.fragment = fragment;
        this.loginModuleApi = loginModuleApi;
    }

    @Override
    public final void onFailure(int code, String message) {
        fragment.dismissLoading();
        // An empty message produces no toast, so the user only sees the loading indicator
        // disappear.
        if (!AppUtils2.isEmptySequence(message)) {
            ToastUtils.showToastFormat(0, message);
        }
    }

    @Override
    public final void onSuccess(BaseData baseData) {
        fragment.dismissLoading();
        AccountRemoveDialog dialog = new AccountRemoveDialog((Context) fragment.getActivity());
        // The listener is created with kind 2 and this fragment and is attached before the dialog
        // is shown.
        dialog.callback = new AllUserAgreementClickListener(fragment, 2);
        dialog.prepareWindowForContext().show();
        // This runs only after the dialog is already showing.
        loginModuleApi.deleteAccount();
    }
}
