/*
 * Exposes the login module manager, taken once from BusinessLoginManager when the view model is
 * built, as a final field.
 */
package com.dorrador.bigbang.ocr.viewModel;

import com.dorrador.bigbang.ocr.login.BusinessLoginManager;
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public class MainFragmentViewModel extends BaseViewModel {

    public final ILoginModuleManager loginModuleManager;

    public MainFragmentViewModel() {
        loginModuleManager = BusinessLoginManager.loginManager();
    }

}
