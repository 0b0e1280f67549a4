/*
 * Binds the person main screen: it maps the layout's views, attaches click listeners and turns
 * each click into an action on the fragment held by PersonMainHolder. Each listener carries a
 * source id that comes back to _internalCallbackOnClick. The ids are 1 for the third item (WeChat
 * binding), 2 for the second (agreement), 3 for the first (feedback), 4 for the fourth (test data)
 * and 5 for the version text (logout dialog). invalidateAll sets flag 0x4 so the first
 * executeBindings attaches the listeners. The presenter is read only when a click happens.
 */
package com.dorrador.bigbang.ocr.person.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.click.ClickCallback
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.file.share.task.NoOpClickListener
import com.dorrador.bigbang.ocr.file.ui.adapter.ListItemClickListener
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.viewmodel.PersonMainViewModel
import com.dorrador.bigbang.ocr.person.views.PersonMainItemLayout
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import app.tasks.DialogUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import person.settings.PersonMainClickListener
import person.settings.PersonMainHolder
import app.settings.MultiTargetHandler

/**
 * Slot 0 of the mapped array is the root LinearLayout and slot 6 is the view registered in
 * sViewsWithIds; slots 3, 4, 2, 1 and 5 go to the superclass in that order.
 */
class FragmentPersonMainBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    sRoot: View,
    bindings: Array<Any?>
) :
    FragmentPersonMainBinding(
        bindingComponent,
        sRoot,
        bindings[3] as PersonMainItemLayout,
        bindings[4] as PersonMainItemLayout,
        bindings[2] as PersonMainItemLayout,
        bindings[1] as PersonMainItemLayout,
        bindings[5] as TextView
    ),
    ClickCallback {

    /**
     * Maps the views of sRoot once and hands the same array to the private constructor, so the
     * superclass casts and init read one mapping.
     */
    constructor(bindingComponent: DataBindingComponent?, sRoot: View) :
            this(bindingComponent, sRoot, bindings(bindingComponent, sRoot))

    /**
     * Returns true for ids 1 and 2 and false otherwise; only id 1 changes state, through
     * setPresenter. A value of the wrong type throws on the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setPresenter(variable as PersonMainHolder?)
        } else if (2 == variableId) {
            variable as PersonMainViewModel?
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x1 marks a presenter change and 0x4 a full invalidation. The flags start at -1, with
     * all bits set, until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1

    // callbacks
    val mCallback97: ListItemClickListener
    /**
     * Every callback gets its source id in init; for example mCallback99 carries 1 (WeChat
     * binding) and mCallback97 carries 3 (feedback).
     */
    val mCallback99: ListItemClickListener
    val mCallback98: ListItemClickListener
    val mCallback100: ListItemClickListener
    val mCallback101: ListItemClickListener

    /**
     * The callbacks are assigned before invalidateAll, so the bind it schedules attaches listeners
     * that are already built.
     */
    init {
        (bindings[0] as LinearLayout).tag = null
        firstItem.tag = null
        fourthItem.tag = null
        secondItem.tag = null
        thirdItem.tag = null
        versionText.tag = null
        bindings[6] as PersonMainItemLayout
        setRootTag(sRoot)
        mCallback100 = ListItemClickListener(this, 4)
        mCallback101 = ListItemClickListener(this, 5)
        mCallback97 = ListItemClickListener(this, 3)
        mCallback99 = ListItemClickListener(this, 1)
        mCallback98 = ListItemClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Replaces all flags with 0x4 rather than OR-ing it in, because a full rebind covers every
     * pending change.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Stays true from any set bit until executeBindings takes the flags and clears them.
     */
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
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets 0x1, which executeBindings does not act on. The effect of this call is that clicks from
     * then on see the new holder.
     */
    override fun setPresenter(Presenter: PersonMainHolder?) {
        mPresenter = Presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * The flags are copied and cleared under the lock, so a bit set while binding runs stays for
     * the next pass. For example, after setPresenter alone the flags are 0x1 and no listener is
     * reattached.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x4L != 0L) {
            firstItem.setOnClickListener(mCallback97)
            fourthItem.setOnClickListener(mCallback100)
            secondItem.setOnClickListener(mCallback98)
            thirdItem.setOnClickListener(mCallback99)
            versionText.setOnClickListener(mCallback101)
        }
    }

    /**
     * Every branch does nothing while mPresenter is null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                val holder = mPresenter
                if (holder != null) {
                    val fragment = holder.fragment
                    // 已绑定微信时不再发起授权
                    if ("已绑定" != fragment.mDataBind.thirdItem.itemRightText) {
                        // If WeChat is not installed, a toast is shown and no request is sent.
                        if (AppUtils2.isAppInstalled("com.tencent.mm")) {
                            val model = fragment.mViewModel
                            val applicationContext = fragment.requireActivity().applicationContext
                            // The loading dialog is shown and wx_type is stored before sending.
                            // Nothing in this method dismisses the dialog.
                            val showDialog = model.loadingChange.showDialog
                            val loadingText = AppUtils2.getStringRes(ResourceR.string.person_bind_wx_loading)
                            showDialog.setValue(loadingText)
                            MultiTargetHandler.sInstance.putInt("wx_type", 1)
                            val iwxapi: IWXAPI =
                                WXAPIFactory.createWXAPI(applicationContext, "YOUR_WX_APP_ID", false)
                            // The auth result comes back through the WeChat SDK's response
                            // handling, not to this method.
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            req.state = "none"
                            iwxapi.sendReq(req)
                        } else {
                            ToastUtils.showToast(0, AppUtils2.getStringRes(ResourceR.string.not_install_wx))
                        }
                    }
                }
            }
            2 -> {
                val holder = mPresenter
                if (holder != null) {
                    // Navigates with an empty Bundle.
                    val bundle = Bundle()
                    holder.fragment.nav().navigateAction(R.id.all_user_agreement_fragment, bundle)
                }
            }
            3 -> {
                val holder = mPresenter
                if (holder != null) {
                    holder.fragment.nav().navigateAction(R.id.user_feedback_fragment)
                }
            }
            4 -> {
                val holder = mPresenter
                if (holder != null) {
                    holder.fragment.nav().navigateAction(R.id.test_data_fragment)
                }
            }
            5 -> {
                val holder = mPresenter
                if (holder != null) {
                    val fragment = holder.fragment
                    // The logout dialog is built once and cached on the fragment: cancel does
                    // nothing and confirm goes to PersonMainClickListener with id 1.
                    if (fragment.loginOutTipDialog == null) {
                        val activity = fragment.requireActivity()
                        val tip = fragment.getString(ResourceR.string.person_login_out_tip)
                        val confirm = fragment.getString(ResourceR.string.person_login_out_confirm)
                        val cancel = fragment.getString(ResourceR.string.person_login_out_cancel)
                        val confirmListener = PersonMainClickListener(fragment, 1)
                        fragment.loginOutTipDialog = DialogUtils.createConfirmDialog(
                            activity,
                            tip,
                            cancel,
                            confirm,
                            NoOpClickListener.INSTANCE,
                            confirmListener
                        )
                    }
                    val dialog = fragment.loginOutTipDialog
                    // A dialog already on screen is not shown again. If creation returned null,
                    // the ?. call does nothing.
                    if (dialog == null || !dialog.isShowing) {
                        fragment.loginOutTipDialog?.show()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Maps views that have ids but no expressions to their array slots, here pil_new_version
         * to slot 6.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pil_new_version, 6)
        }

        /**
         * Walks the view tree and fills 7 slots, slot 0 being the root.
         */
        private fun bindings(
            bindingComponent: DataBindingComponent?,
            node: View
        ): Array<Any?> {
            return ViewDataBinding.mapBindings(
                bindingComponent,
                node,
                /*numBindings=*/7,
                /*bindingsInfo=*/null,
                sViewsWithIds
            )
        }
    }
}
