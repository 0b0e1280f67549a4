/*
 * Collects a six-character invitation code, keeps the completion button's enabled state and
 * opacity in step with the typed text, and submits the code through the view model. createObserver
 * wraps a property-change callback on the view model's invitationCode in an RxJava Observable
 * through observeInvitationCode. Each valid edit is emitted, debounced and delivered on the main
 * thread. The subscription is kept in disposable and disposed in onDestroyView. Clicks arrive
 * through the data-bound ProxyClick. Both skipping and a successful login post FinishPageEvent and
 * close the two login activities before finishing the host activity.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.databinding.FragmentInvitationCodeBinding
import com.dorrador.bigbang.ocr.login.event.FinishPageEvent
import com.dorrador.bigbang.ocr.login.ui.activity.LoginBindModuleMainActivity
import com.dorrador.bigbang.ocr.login.ui.activity.LoginModuleMainActivity
import com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import androidx.databinding.Observable as BindingObservable
import com.dorrador.bigbang.ocr.common.R as CommonR

class InvitationCodeFragment : BaseMvvmFragment<InvitationCodeViewModel, FragmentInvitationCodeBinding>() {

    /**
     * Set in createObserver; disposing it cancels the emitter, and the emitter's cancellable then
     * removes the property callback.
     */
    private var disposable: Disposable? = null

    companion object {
        const val TAG = "InvitationCodeFragment"
    }

    /**
     * Reruns validation on every change of invitationCode and passes the code to emitter only when
     * the button ends up enabled. The cancellable registered at the end removes the callback once
     * the subscription is disposed, so the view model stops holding this callback.
     */
    fun observeInvitationCode(emitter: ObservableEmitter<String>) {
        val callback = object :
            BindingObservable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: BindingObservable?, propertyId: Int) {
                // Fewer than six characters disables the button. Six or more are checked against a
                // pattern that accepts exactly six ASCII letters or digits, so "ab12CD" enables it
                // while "ab12CD7" or "ab-12C" does not.
                if (mViewModel.invitationCode.get().length < 6) {
                    // 小于六位置灰
                    mViewModel.completeBtnEnable.set(false)
                } else {
                    if (ValidationUtils.matchesPattern(
                            mViewModel.invitationCode.get(),
                            "^[A-Za-z0-9]{6}$"
                        )
                    ) {
                        mViewModel.completeBtnEnable.set(true)
                    } else {
                        mViewModel.completeBtnEnable.set(false)
                    }
                }
                // Opacity follows the flag just computed: 1 when enabled, 0.45 when disabled.
                mViewModel.completeBtnAlpha.value =
                    if (mViewModel.completeBtnEnable.get()) 1f else 0.45f

                // Only codes that passed validation are emitted, so the stream never sees invalid
                // input.
                if (mViewModel.completeBtnEnable.get()) {
                    emitter.onNext(mViewModel.invitationCode.get())
                }
            }

        }
        mViewModel.invitationCode.addOnPropertyChangedCallback(callback)
        emitter.setCancellable { mViewModel.invitationCode.removeOnPropertyChangedCallback(callback) }
    }

    @SuppressLint("CheckResult")
    override fun createObserver() {
        val observable =
            Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<String> ->
                observeInvitationCode(emitter)
            })
        // Rapid edits collapse into one item, because a code passes only after 500 ms with no
        // newer emission. Empty strings are dropped before the result is handed to the main
        // thread.
        disposable = observable.debounce(500, TimeUnit.MILLISECONDS)
            .filter {
                return@filter !TextUtils.isEmpty(it)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.trim()
            }

        // Submission results are observed with the activity as the lifecycle owner.
        mViewModel.submitInvitationCodeLiveData.observe(mActivity, BooleanStateObserver(this, 5))
    }

    /**
     * On success, posts FinishPageEvent, asks ActivityStackManager to finish both login activity
     * classes, then finishes the host activity. A false result leaves the screen open.
     */
    fun onLoginFinished(success: Boolean) {
        if (success) {
            EventBus.getDefault().post(FinishPageEvent())
            ActivityStackManager.getInstance()
                .finishByClass(LoginModuleMainActivity::class.java)
            ActivityStackManager.getInstance()
                .finishByClass(LoginBindModuleMainActivity::class.java)
            activity?.finish()
        }
    }

    override fun initData() {
        super.initData()
        // Reports page entry, using the page name from the common string resources, each time data
        // setup runs.
        VCodeTracker.INSTANCE.reportPageEnter(
            AppUtils.getStringRes(CommonR.string.vcode_page_invcode)
        )
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        mDataBind.run {
            //绑定viewModel
            viewModel = mViewModel
            // The layout reaches the ProxyClick handlers through the click binding variable.
            click = ProxyClick()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_invitation_code
    }

    inner class ProxyClick {
        /**
         * 返回操作
         */
        fun onBack() {
            mActivity?.finish()
        }

        /**
         * 跳过
         */
        fun skip() {
            EventBus.getDefault().post(FinishPageEvent())
            ActivityStackManager.getInstance()
                .finishByClass(LoginModuleMainActivity::class.java)
            ActivityStackManager.getInstance()
                .finishByClass(LoginBindModuleMainActivity::class.java)

            // Skip runs the same finish sequence as a successful login, but also reports "pass"
            // before finishing the host activity.
            VCodeTracker.INSTANCE.reportToolBtn(
                "pass"
            )
            mActivity?.finish()
        }

        /**
         * 提交邀请码
         */
        fun submitInvitatoinCode() {
            // The enabled flag guards submission, so tapping a greyed button neither reports
            // "finish" nor calls submitInvitationCode.
            if (mViewModel.completeBtnEnable.get()) {
                VCodeTracker.INSTANCE.reportToolBtn(
                    "finish"
                )
                mViewModel.submitInvitationCode()
            }
        }
    }

    override fun useLoadingDialog(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // Disposing ends the code stream along with the view, which also unregisters the property
        // callback through the emitter's cancellable.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // The view model's dialog is hidden whenever the fragment pauses.
        mViewModel.hideDialog()
    }
}
