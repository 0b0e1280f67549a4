package com.dorrador.bigbang.ocr.file.ui.activity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrador.bigbang.ocr.file.viewmodel.IdPhotoViewModel
import com.xiaojinzi.component.support.Action

class IdPhotoTabConfigurator(val activity: IdPhotoActivity) : Action,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * A tab's label is the category at the same position, as the pager's pages are the categories.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val idPhotoViewModel =
            activity.viewModel as IdPhotoViewModel
        tab.text = idPhotoViewModel.categoryList!![position] as CharSequence?
    }

    override fun run() = ScanFileSaveAction.finishScanner(this.activity)

}
