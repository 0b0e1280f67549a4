/*
 * Supplies ViewPager2 with one IdPhotoSpecificationFragment for each entry of groupKeys, and each
 * page lists the specifications that groupedItems holds for that key. groupKeys, groupedItems and
 * viewModel must be assigned before pages are created, or createFragment throws. currentSpec must
 * also be assigned whenever a group is non-empty.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.ui.fragment.IdPhotoSpecificationFragment
import com.dorrador.bigbang.ocr.file.viewmodel.IdPhotoViewModel

open class IdPhotoSpecificationStateAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    var groupKeys: ArrayList<Any>? = null
    var groupedItems: Map<Any, Any>? = null
    lateinit var viewModel: IdPhotoViewModel
    lateinit var currentSpec: SpecificationBean

    override fun createFragment(position: Int): Fragment {
        val category = groupKeys!![position]
        // The map value is cast unchecked to a list, and null entries are dropped before the list
        // reaches the fragment. Only non-empty groups receive currentSpec as their selection.
        val item = groupedItems!![category] as List<SpecificationBean?>?
        if (item != null && item.isNotEmpty()) {
            val fragment = IdPhotoSpecificationFragment(0)
            fragment.selectedSpecification = currentSpec
            fragment.specificationList = item.filterNotNull()
            fragment.viewModel = viewModel
            return fragment
        }
        // An empty group gets a page with no specifications.
        val emptyFragment = IdPhotoSpecificationFragment(0)
        emptyFragment.specificationList = emptyList()
        emptyFragment.viewModel = viewModel
        return emptyFragment
    }

    override fun getItemCount(): Int {
        // There are no pages while groupKeys is unassigned.
        return groupKeys?.size ?: 0
    }
}
