package com.dorrador.bigbang.ocr.person.viewmodel;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager;

import app.person.crop.DialogListener;

public final class PersonPresenter extends AbstractDataHolder {
    public IPersonModuleManager personManager;
    public DialogListener view;
    public ILoginModuleApi loginApi;

    @Override
    public final void onFragmentAttached(BaseMvpFragment baseMvpFragment) {
        // The attached fragment must implement DialogListener, or this cast throws
        // ClassCastException.
        this.view = (DialogListener) baseMvpFragment;
    }

    @Override
    public final void onFragmentDetached() {
        // Cleared on detach; code reading view must run while the fragment is attached.
        this.view = null;
    }

    public PersonPresenter(int i) {
        super(i);
    }
}
