/*
 * Shows the fragment_all_user_agreement layout and sets up its clicks once the view exists. An
 * AgreementNavigator built on this fragment becomes the binding's presenter.
 */
package com.dorrador.bigbang.ocr.person.ui.fragment

import android.os.Bundle
import android.view.View

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.FragmentAllUserAgreementBinding
import com.dorrador.bigbang.ocr.person.viewmodel.AllUserAgreementViewModel
import person.settings.AgreementNavigator
import person.settings.AllUserAgreementClickListener

/**
 * 显示全部用户协议的fragment
 *
 */
class AllUserAgreementFragment : BaseMvvmFragment<AllUserAgreementViewModel, FragmentAllUserAgreementBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_all_user_agreement
    }



    /**
     * 添加界面点击操作
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mDataBind.setPresenter(AgreementNavigator(this))
        // The title bar's left icon gets its own listener, built with this fragment and the code
        // 0.
        mDataBind.titleView.setLeftIconClickListener(AllUserAgreementClickListener(this, 0))
    }


}
