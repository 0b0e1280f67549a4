/*
 * Hosts a CorrectionCardView in a bottom sheet and passes data into it and events out of it. The
 * caller stores a CorrectionBean with updateData and a listener with setItemChangeCallback.
 * onActivityCreated then pushes the bean into the card and connects the card's item-change events
 * to that listener. changeCard reaches the card through the fragment's view, so it only works
 * between view creation and view destruction.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean

class CorrectionCardDialog : BottomSheetDialogFragment() {

    private var mCorrectionBean: CorrectionBean? = null
    private var mItemChangeCallback: ((Int) -> Unit)? = null

    /**
     * Only stores the bean; the card gets it when initCorrectionCardView runs, so call this before
     * onActivityCreated or call initCorrectionCardView again afterwards.
     */
    fun updateData(correctionBean: CorrectionBean?) {
        mCorrectionBean = correctionBean

    }

    /**
     * view!! throws if this is called before onCreateView or after onDestroyView.
     */
    fun changeCard(correctionPointInfo: Any?) {
        view!!.findViewById<CorrectionCardView>(R.id.correctionCardView)
            ?.changeCard(correctionPointInfo)
    }

    fun initCorrectionCardView() {
        view!!.findViewById<CorrectionCardView>(R.id.correctionCardView)
            ?.updateCard(requireContext(), mCorrectionBean)
        // The lambda reads mItemChangeCallback when an event fires, so a listener set after this
        // call still receives the events.
        view!!.findViewById<CorrectionCardView>(R.id.correctionCardView)
            ?.setItemChangeCallback {
                // 处理itemChange事件
                mItemChangeCallback?.invoke(it)
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initCorrectionCardView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.dialog_correction_card, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun setItemChangeCallback(changeCallback: (Int) -> Unit) {
        mItemChangeCallback = changeCallback
    }
}
