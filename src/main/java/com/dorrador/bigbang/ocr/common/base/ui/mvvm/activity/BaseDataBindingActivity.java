/*
 * BaseActivity2 variant whose setContentLayout inflates through DataBindingUtil and makes the
 * activity the binding's lifecycle owner, so LiveData bound in the layout follows it; the binding
 * object is not kept.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBindingActivity<DB extends ViewDataBinding> extends BaseActivity2 {
    @Override
    public final void setContentLayout(int layoutResID) {
        DB binding = DataBindingUtil.setContentView(this, layoutResID);
        binding.setLifecycleOwner(this);
    }
}
