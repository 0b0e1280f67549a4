/*
 * Shows ID photo specifications in a horizontal list and keeps the highlighted item in step with a
 * shared IdPhotoViewModel. A tap routed through selectSpecification stores the choice, then emits
 * it into the view model from a background coroutine. Meanwhile the view collects the view model's
 * results flow, and SpecificationFlowCollector applies each value to the adapter.
 * specificationList, selectedSpecification and viewModel must be set before onCreateView, because
 * the adapter and the initial scroll read them there.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.ui.adapter.SpecificationDetailAdapter
import com.dorrador.bigbang.ocr.file.viewmodel.IdPhotoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 定义一个Fragment用于显示和选择规格
class IdPhotoSpecificationFragment() : Fragment() {

    var specificationAdapter: SpecificationDetailAdapter? = null
    var specificationList: List<SpecificationBean>? = null
    var selectedSpecification: SpecificationBean? = null // 初始选中的规格
    var viewModel: IdPhotoViewModel? = null


    fun selectSpecification(position: Int) {

        // Positions that isValidIndex rejects are ignored, touching neither the selection nor the
        // view model.
        if (!AppUtils2.isValidIndex(position, specificationList)) {
            return
        }
        selectedSpecification = specificationList!![position]
        // emit suspends, so it runs in a coroutine. With a null viewModel both steps are skipped
        // and only the local field changes.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel?.defaultSpecification = selectedSpecification
            viewModel?.mutableResults?.emit(selectedSpecification!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局
        val rootView = inflater.inflate(
            R.layout.fragment_specification_idphoto,
            container,
            false
        )

        // 配置RecyclerView
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // 初始化适配器
        specificationAdapter = SpecificationDetailAdapter(context, specificationList, selectedSpecification)
        specificationAdapter?.idPhotoSpecificationFragment = this
        recyclerView.setAdapter(specificationAdapter)
        viewLifecycleOwner.lifecycleScope.launch{
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted with a new collector on each start.
            viewLifecycleOwner.repeatOnLifecycle (Lifecycle.State.STARTED){
                viewModel?.let { IdPhotoViewModel->
                    IdPhotoViewModel.results?.let {
                        it.collect(SpecificationFlowCollector(this@IdPhotoSpecificationFragment))
                    }
                }

            }
        }
        recyclerView.postDelayed({
            // Brings the selected specification into view once the list has been laid out.
            val index = specificationList?.indexOf(selectedSpecification) ?: -1
            if (index >= 0) {
                recyclerView.scrollToPosition(index)
            }
        }, 10)

        return rootView
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int) : this()

}
