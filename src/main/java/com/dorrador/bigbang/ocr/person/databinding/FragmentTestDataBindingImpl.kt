/*
 * Binds the test screen: a phone EditText with two-way binding to viewModel.testData, a button
 * that requests a phone unbind and a button that opens ChangeNetDialog. Dirty bits are 0x1
 * (testData changed), 0x2 (presenter), 0x4 (view model) and 0x8 (full invalidation).
 * executeBindings refreshes the text when any bit in mask 0xd (0x1|0x4|0x8) is set. It attaches
 * the text watcher and click listeners only on 0x8. Clicks come back to _internalCallbackOnClick
 * with source id 1 or 2 and read the presenter at that moment.
 */
package com.dorrador.bigbang.ocr.person.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.click.ClickCallback
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.file.ui.adapter.ListItemClickListener
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.protocol.UnBindPhoneRequest
import com.dorrador.bigbang.ocr.person.viewmodel.TestDataViewModel
import androidx.databinding.InverseBindingListener
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import person.settings.TestDataHolder
import app.ui2.ChangeNetDialog

/**
 * Slot 4 is the TitleView registered in sViewsWithIds; slots 0 to 3 hold the root, the phone field
 * and the two buttons.
 */
class FragmentTestDataBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    sRoot: View,
    bindings: Array<Any?>
) :
    FragmentTestDataBinding(
        bindingComponent,
        sRoot,
        bindings[4] as TitleView
    ),
    ClickCallback {

    /**
     * Maps 5 slots from sRoot's view tree.
     */
    constructor(bindingComponent: DataBindingComponent?, sRoot: View) : this(
        bindingComponent,
        sRoot,
        ViewDataBinding.mapBindings(
            bindingComponent,
            sRoot,
            /*numBindings=*/5,
            /*bindingsInfo=*/null,
            sViewsWithIds
        )
    )

    /**
     * These carry source ids 1 (unbind phone) and 2 (network dialog).
     */
    val mPresenterTestDatatestBtnAAndroidViewViewOnClickListener: ListItemClickListener
    val mPresenterDialogTestBtnAAndroidViewViewOnClickListener: ListItemClickListener

    /**
     * Two-way binding: copies the edited phone text into viewModel.testData. It is attached only on
     * full invalidation (0x8). Nothing is copied when the view model or the field is null.
     */
    val mPresenterDataTestPhoneAppCompatEditTextAddTextChangedListener = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(testPhone)
        viewModel?.testData?.set(textString)
    }

    /**
     * Starts at -1, with all bits set, until init calls invalidateAll, which sets it to 0x8.
     */
    var mDirtyFlags: Long = -1

    /**
     * These are assigned in init from slots 1 to 3.
     */
    val testPhone: EditText
    val testBtnA: Button
    val testDialog: Button

    /**
     * Id 1 sets the presenter, id 2 sets the view model, and any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setPresenter(variable as TestDataHolder?)
        } else if (2 == variableId) {
            setViewModel(variable as TestDataViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The listeners are assigned before invalidateAll so the first bind attaches them.
     */
    init {
        (bindings[0] as LinearLayout).tag = null
        testPhone = bindings[1] as EditText
        testPhone.tag = null
        testBtnA = bindings[2] as Button
        testBtnA.tag = null
        testDialog = bindings[3] as Button
        testDialog.tag = null
        setRootTag(sRoot)
        mPresenterTestDatatestBtnAAndroidViewViewOnClickListener = ListItemClickListener(this, 1)
        mPresenterDialogTestBtnAAndroidViewViewOnClickListener = ListItemClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Setting 0x8 alone re-reads the text and reattaches the watcher and both click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Local field 0 is the slot that executeBindings registers for viewModel.testData.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewTestData(`object` as StringObservableField?, fieldId)
            }
        }
        return false
    }

    /**
     * Only a whole-object change sets 0x1, so the next bind re-reads the text; any other field id
     * returns false.
     */
    private fun onChangeViewTestData(
        ViewTestData: StringObservableField?,
        fieldId: Int
    ): Boolean {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * 0x2 is outside mask 0xd, so a presenter change alone does not reset the text.
     */
    override fun setPresenter(Presenter: TestDataHolder?) {
        mPresenter = Presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * On the next bind, 0x4 re-reads testData, moves the field registration and sets the text.
     */
    override fun setViewModel(ViewModel: TestDataViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Example: after setViewModel the flags are 0x4, so 0x4 & 0xd is non-zero and the text
     * refreshes. 0x4 & 0x8 is zero, so the watcher and listeners are not attached again.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        val viewTestDataString: StringObservableField?
        var javaLangStringViewTestDataGet: String? = null
        if (dirtyFlags and 0xdL != 0L) {
            if (viewModel != null) {
                // read viewModel.testData
                viewTestDataString = viewModel.testData
            } else {
                viewTestDataString = null
            }
            // Passing null here when there is no view model drops observation of the previous
            // field.
            updateRegistration(0, viewTestDataString)
            if (viewTestDataString != null) {
                // read viewModel.testData.get()
                javaLangStringViewTestDataGet = viewTestDataString.get()
            }
        }
        if (dirtyFlags and 0xdL != 0L) {
            // Sets null text when either the view model or its field is null.
            TextViewBindingAdapter.setText(testPhone, javaLangStringViewTestDataGet)
        }
        if (dirtyFlags and 0x8L != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                testPhone,
                null,
                null,
                null,
                mPresenterDataTestPhoneAppCompatEditTextAddTextChangedListener
            )
            testBtnA.setOnClickListener(mPresenterTestDatatestBtnAAndroidViewViewOnClickListener)
            testDialog.setOnClickListener(mPresenterDialogTestBtnAAndroidViewViewOnClickListener)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                val holder = presenter
                if (holder != null) {
                    // Reads the phone from the fragment's mViewModel, not from the binding's
                    // viewModel.
                    val model = holder.fragment.mViewModel
                    val phoneField = model.testData
                    // 手机号为空时不发起解绑
                    if (!TextUtils.isEmpty(phoneField.get())) {
                        // The request carries the text as "phone", and a new ShareHelper is passed
                        // as the callback to personModuleManager.unBindPhone.
                        val request = UnBindPhoneRequest()
                        request.addParamStringValue("phone", phoneField.get())
                        val callback = ShareHelper()
                        model.personModuleManager.unBindPhone(request, callback)
                    }
                }
            }
            2 -> {
                val holder = presenter
                if (holder != null) {
                    // The dialog is created once and cached on the holder, then shown on each
                    // click.
                    if (holder.changeNetDialog == null) {
                        val activity = holder.fragment.requireActivity()
                        holder.changeNetDialog = ChangeNetDialog(activity)
                    }
                    val dialog = holder.changeNetDialog
                    dialog?.show()
                }
            }
        }
    }

    companion object {
        /**
         * Maps tv_test_back to slot 4, the TitleView given to the superclass.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_test_back, 4)
        }
    }
}
