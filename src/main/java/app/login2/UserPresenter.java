/*
 * Holds the login service and the attached view, which the login callbacks in this package read to
 * hide progress, mark the login state and update the current user.
 */
package app.login2;

import app.login.api.LoginApi;
import app.ui.dialogs.ThemeSelectable;

import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

public class UserPresenter extends BasePresenter {
    /**
     * Looked up once, when the presenter is constructed.
     */
    public LoginApi loginService = ServiceManager.get(LoginApi.class);
    public ThemeSelectable themeView;

    @Override // mvp.presenter.BasePresenter
    public void detachView() {
        // Callbacks that read themeView must run while the view is attached, because it is null
        // after this.
        this.themeView = null;
    }

    public User getUser() {
        return this.loginService.getCurrentUser();
    }

    @Override // mvp.presenter.BasePresenter
    public void attachView(LoadingView loadingView) {
        // The attached view must implement ThemeSelectable, or this cast throws
        // ClassCastException.
        this.themeView = (ThemeSelectable) loadingView;
    }
}
