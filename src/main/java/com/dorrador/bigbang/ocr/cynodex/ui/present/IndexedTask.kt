package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import presenter.MvpFragmentCallback

/**
 * The presenter of the painting pages that only host other lists (the topic tabs, "my paintings"):
 * it loads nothing itself and only keeps the fragment while attached; `index` is the list type it
 * stands for (3 = the user's own topics).
 */
class IndexedTask(@JvmField val index: Int) : MvpFragmentCallback {
    @JvmField
    var fragment: BaseMvpFragment<*>? = null

    override fun onFragmentAttached(fragment: BaseMvpFragment<*>?) {
        this.fragment = fragment
    }

    override fun onFragmentDetached() {
        fragment = null
    }
}
