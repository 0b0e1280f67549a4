/*
 * Pushes each SpecificationBean collected from the view model into the fragment's adapter as its
 * selected item.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment

import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import kotlinx.coroutines.flow.FlowCollector

class SpecificationFlowCollector(
    // 将Fragment的实例作为参数传入
    private val fragment: IdPhotoSpecificationFragment
) : FlowCollector<SpecificationBean> {

    override suspend fun emit(value: SpecificationBean) {
        // value 就是从flow中收集到的新值
        val adapter = fragment.specificationAdapter!!
        adapter.selected = value
        // A full refresh redraws both the previously and the newly selected rows.
        adapter.notifyDataSetChanged()
        // emit方法会在flow有新值时被自动调用
    }
}
