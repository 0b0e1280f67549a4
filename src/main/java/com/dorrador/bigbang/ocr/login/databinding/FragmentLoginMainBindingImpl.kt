/*
 * Binds the login screen layout to a view model and a click proxy. Setters and observable-field
 * callbacks OR bits into a shared dirty mask under a lock and request a rebind. executeBindings
 * later takes that mask and clears it, then uses it to decide which view updates to run. Clicks go
 * through ClickListener objects that call onCallbackClick with a fixed id, and that method
 * forwards to whatever proxy is set at click time.
 */
package com.dorrador.bigbang.ocr.login.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.login.binding.callback.ClickListener
import com.dorrador.bigbang.ocr.login.BR
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment
import com.dorrador.bigbang.ocr.login.viewmodel.LoginMainViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * Each positional argument is picked from the mapBindings result by index, so those indices must
 * match the order in the layout and in sViewsWithIds.
 */
open class FragmentLoginMainBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentLoginMainBinding(
    bindingComponent, root, 1,
    bindings[3] as Button?,
    bindings[1] as ImageView?,
    bindings[7] as ImageView?,
    bindings[2] as TextView?,
    bindings[8] as TextView?,
    bindings[4] as TextView?,
    bindings[9] as View?,
    bindings[11] as View?,
    bindings[10] as TextView?,
    bindings[6] as TextView?,
    bindings[5] as TextView?
), ClickListener.ClickCallback {

    companion object {
        /**
         * Maps the ids of views that have no binding expressions to slots 7 to 11 of the 12-slot
         * bindings array, so mapBindings still captures them for the superclass fields.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.login_fragment_iv_logo, 7)
            sViewsWithIds.put(R.id.login_fragment_tv_logo_name, 8)
            sViewsWithIds.put(R.id.login_fragment_view_other_login_line0, 9)
            sViewsWithIds.put(R.id.login_fragment_view_other_login_tip, 10)
            sViewsWithIds.put(R.id.login_fragment_view_other_login_line1, 11)
        }
    }

    // dirty flag
    var mDirtyFlags: Long = -1L
    /* flag mapping
        flag 0 (0x1L): viewModel.account
        flag 1 (0x2L): mClickProxy
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    val mboundView0: ConstraintLayout
    /**
     * Each callback is a ClickListener tagged with its own id, and onCallbackClick switches on
     * that id.
     */
    val mCallback4: View.OnClickListener?
    val mCallback5: View.OnClickListener?
    val mCallback2: View.OnClickListener?
    val mCallback3: View.OnClickListener?
    val mCallback1: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds))

    /**
     * Clearing the tags removes the layout markers that mapBindings used to find these views.
     */
    init {
        this.loginFragmentBtnLogin.setTag(null)
        this.loginFragmentIvClose.setTag(null)
        this.loginFragmentTvTitle.setTag(null)
        this.loginFragmentTvOtherLogin.setTag(null)
        this.loginFragmentTvWxLogin.setTag(null)
        this.loginFragmentTvYindunLogin.setTag(null)
        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.setTag(null)
        setRootTag(root)
        // The listeners are created before invalidateAll requests a rebind, so the first
        // executeBindings attaches non-null callbacks.
        mCallback4 = ClickListener(this, 4)
        mCallback5 = ClickListener(this, 5)
        mCallback2 = ClickListener(this, 2)
        mCallback3 = ClickListener(this, 3)
        mCallback1 = ClickListener(this, 1)
        // Sets the mask to 0x8 only. On the first pass, 0x8 and 0xd is non-zero, so both the title
        // text and the click listeners are bound.
        invalidateAll()
    }

    /**
     * Dispatches the click callbacks to the fragment's click proxy by source id.
     */
    final override fun onCallbackClick(sourceId: Int, view: View?) {
        // The proxy is read at click time rather than captured at bind time. Replacing it
        // therefore takes effect without re-attaching the listeners, and a click with no proxy set
        // does nothing.
        when (sourceId) {
            1 -> {
                val clickProxy = this.mMClickProxy
                if (clickProxy != null) {
                    clickProxy.onReturnClick()
                }
            }
            2 -> {
                val clickProxy = this.mMClickProxy
                if (clickProxy != null) {
                    clickProxy.onPhoneLoginBtnClick()
                }
            }
            3 -> {
                val clickProxy = this.mMClickProxy
                if (clickProxy != null) {
                    clickProxy.onOtherLoginBtnClick()
                }
            }
            4 -> {
                val clickProxy = this.mMClickProxy
                if (clickProxy != null) {
                    clickProxy.onWxLoginBtnClick()
                }
            }
            5 -> {
                val clickProxy = this.mMClickProxy
                if (clickProxy != null) {
                    clickProxy.onYFButtonClick()
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: any pending 0x1, 0x2 or 0x4 bits are replaced, because
            // 0x8 already triggers every update that those bits would.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the 0x2 proxy bit, even though
     * that bit by itself makes executeBindings do nothing.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false for any unknown variable id, so the caller can tell that this layout does not
     * declare it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setMClickProxy(variable as LoginMainFragment.ViewProxy?)
        } else if (2 == variableId) {
            setViewModel(variable as LoginMainViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setMClickProxy(MClickProxy: LoginMainFragment.ViewProxy?) {
        this.mMClickProxy = MClickProxy
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // The flag is set before the notification and the rebind request, so the scheduled
        // executeBindings sees it.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Sets bit 0x4, which falls inside the 0xd mask. The account is re-read and the observer
     * re-registered against the new model, but the listeners are left alone.
     */
    override fun setViewModel(ViewModel: LoginMainViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Only local field 0, the account field, is handled. Any other id returns false and causes no
     * rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as StringObservableField?
                return onChangeViewModelAccount(fieldId)
            }
        }
        return false
    }

    fun onChangeViewModelAccount(fieldId: Int): Boolean {
        // Only a whole-object change notification marks the account dirty; a change reported for
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The mask is copied and cleared under the lock, so changes that arrive during this
            // pass land in a fresh mask for the next rebind.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelAccountGet: String? = null
        val viewModel = mViewModel

        // 0xd covers account 0x1, viewModel 0x4 and the invalidate bit 0x8. For example, a mask of
        // 0x2 from a proxy change skips this block.
        if ((dirtyFlags and 0xdL) != 0L) {
            // read viewModel.account
            var viewModelAccount: StringObservableField? = null
            if (viewModel != null) {
                viewModelAccount = viewModel.account
            }

            // The registration is updated even when the account is null, which drops the observer
            // on any previous field.
            updateRegistration(0, viewModelAccount)

            if (viewModelAccount != null) {
                // read viewModel.account.get()
                viewModelAccountGet = viewModelAccount.get()
            }
        }
        // Listeners are attached only on a full invalidate, because they are fixed objects and do
        // not depend on any variable.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.loginFragmentBtnLogin.setOnClickListener(mCallback2)
            this.loginFragmentIvClose.setOnClickListener(mCallback1)
            this.loginFragmentTvOtherLogin.setOnClickListener(mCallback3)
            this.loginFragmentTvWxLogin.setOnClickListener(mCallback5)
            this.loginFragmentTvYindunLogin.setOnClickListener(mCallback4)
        }
        // When the view model or its account is null, the title is given null text.
        if ((dirtyFlags and 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.loginFragmentTvTitle, viewModelAccountGet)
        }
    }
}
