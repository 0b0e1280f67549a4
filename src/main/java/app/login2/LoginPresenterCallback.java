package app.login2;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login.api.LoginApi;

public class LoginPresenterCallback implements LoginApi.SimpleCallback {
    public final UserPresenter presenter;

    public LoginPresenterCallback(UserPresenter userPresenter) {
        this.presenter = userPresenter;
    }

    @Override // app.login.api.LoginApi.SimpleCallback
    public void onFailure(int code, String message) {
        // This reads themeView, which detachView sets to null, so it expects the view to still be
        // attached.
        this.presenter.themeView.hide();
        // An empty message only dismisses loading and shows no toast.
        if (FileUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(message);
    }

    @Override // app.login.api.LoginApi.SimpleCallback
    public void onSuccess() {
        this.presenter.themeView.hide();
        // Success sets the logged-in state to false.
        this.presenter.loginService.setLoggedIn(false);
    }
}
