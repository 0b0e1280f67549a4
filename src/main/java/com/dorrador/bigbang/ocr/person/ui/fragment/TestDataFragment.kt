/*
 * Shows the fragment_test_data layout. Its binding gets the view model for data and a
 * TestDataHolder built on this fragment as presenter.
 */
package com.dorrador.bigbang.ocr.person.ui.fragment

import android.os.Bundle
import android.view.View

import com.vivo.wallet.pay.plugin.ui.fragment.ClickDispatchListener
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.FragmentTestDataBinding
import com.dorrador.bigbang.ocr.person.viewmodel.TestDataViewModel
import person.settings.TestDataHolder

class TestDataFragment : BaseMvvmFragment<TestDataViewModel, FragmentTestDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_test_data
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mDataBind.apply {
            viewModel =mViewModel;
            presenter=TestDataHolder(this@TestDataFragment);
            // The title bar's left icon is wired to a ClickDispatchListener built with this
            // fragment and the code 28.
            titleView.setLeftIconClickListener(ClickDispatchListener(this@TestDataFragment, 28))
        }
    }

}
