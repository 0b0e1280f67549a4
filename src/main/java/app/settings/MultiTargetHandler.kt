/*
 * Puts many unrelated listener, callback and helper interfaces on one object that holds an untyped
 * target and an integer kind. Most methods cast target to the one type they expect, so a handler
 * only works for the methods that match how it was built. A mismatched cast throws. Where several
 * target types share a method, kind picks the branch. 5 and 14 choose the web activity for
 * keyboard events, 10 chooses PresenterState in onStart, onProgress2, onError and onComplete, and
 * 24 changes toString. The constructors fix the pair: billing builder as kind 2, presenter as 10,
 * loaded drawable as 19, SparseArray as 17.
 */
package app.settings

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroupOverlay
import android.widget.BaseAdapter
import androidx.core.math.MathUtils
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import com.alipay.sdk.app.PayTask
import com.google.android.gms.internal.play_billing.zzbt
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.torviria.core.utils.TorviRiaLog
import com.torviria.widget.scrollbar.VFastListView
import com.tencent.mmkv.MMKV
import com.vivo.webviewsdk.ui.activity.BaseWebActivity
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIPhotoWebActivity
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicFragment
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinUiRunnable
import com.dorrador.bigbang.ocr.cloud.ui.present.RecycleBinPresenter
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.KeyboardListener
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.ui.activity.DialogRunnable
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterState
import com.dorrador.bigbang.ocr.file.utils.PdfCallback
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel
import com.dorrador.bigbang.ocr.pay.ui.activity.InvoiceWebActivity
import com.dorrador.bigbang.ocr.pay.ui.activity.PaymentRecordWebActivity
import com.dorrador.bigbang.ocr.pay.ui.activity.SubscribeMangeActivity
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserFeedbackBinding
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserFeedbackBindingImpl
import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment
import com.dorrador.bigbang.ocr.resource.R
import album.PhotoList
import app.drawable.AnimationEndRestarter
import app.drawable.CompatVectorDrawable
import billing.BillingBuilder
import api.PayConstants
import api.PermissionConstants
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import loading.LoadingCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.permission.PermissionUtils
import privilege.OnPrivilegeClickListener
import privilege.PrivilegeItem
import app.device2.ActionCallback
import app.tasks.PermissionPurposeDialog
import results.ResultListener
import app.task.TaskRunnable
import scroll.ScrollDelegate
import com.dorrador.bigbang.ocr.common.base.bean.ScrollEvent
import app.ocr.scan.core.scanner.handler.TabSelectListener
import app.tasks.CancelCallback
import app.log.format.DateFormatThreadLocal
import app.dialog.ThemeSelectListener
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * target is a var so the drawable constructor can replace the null it passes up, while kind is
 * fixed once built and decides every branch below.
 */
open class MultiTargetHandler(@JvmField var target: Any?, @JvmField val kind: Int) : TimeFormatter, TabSelectListener, KeyboardListener, ResultListener, ActionCallback, Callback, PdfCallback, OnPrivilegeClickListener, InverseBindingListener, ThemeSelectListener, CancelCallback, LoadingCallback, ObservableOnSubscribe<Any>, ScrollDelegate, app.imaging2.ScanListener {

    /**
     * Leaves target null, so each method that casts it to a non-null type throws until target is
     * assigned. getItemCount returns 0 instead.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * The cast to zzbt happens here, so a builder holding any other service type fails at
     * construction rather than at first use.
     */
    constructor(builder: BillingBuilder) : this(builder.service as zzbt, 2)

    /**
     * The list argument is not stored; only the presenter is kept, under kind 10, which the
     * kind-10 branches of the callbacks below read.
     */
    constructor(presenter: PresenterState, list: ArrayList<*>?) : this(presenter, 10)

    /**
     * The primary constructor runs first with a null target, then loadDrawable replaces it. A
     * subclass override of loadDrawable runs here, before that subclass's own property
     * initializers.
     */
    constructor(context: Context, theme: Int, resId: Int) : this(null, 19) {
        target = loadDrawable(context, theme, resId)
    }

    /**
     * Starts with an empty SparseArray as target, under kind 17.
     */
    constructor() : this(SparseArray<Any>(), 17)

    override fun dismissLoading() {
        (this.target as PayTask).dismissLoading()
    }

    /**
     * The formatter comes from the DateFormatThreadLocal target and may be reused. Its time zone
     * is reset to the current default on each call, so a zone change after it was made still takes
     * effect. The result is scanner_, the formatted time, then .txt.
     */
    override fun format(time: Long): String {
        val format: DateFormat = (this.target as DateFormatThreadLocal).get() as SimpleDateFormat
        format.setTimeZone(TimeZone.getDefault())
        return "scanner_" + format.format(Date(time)) + ".txt"
    }

    private fun onSizeChanged(width: Int, height: Int) {
    }

    override fun onThemeSelected(theme: String) {
        (this.target as app.dialog.ThemeSettingDialog).listener.onThemeSelected(theme)
    }

    override fun onResult() {
        // Hands the work to ThreadUtils.execute as a TaskRunnable built from this handler and code
        // 1.
        ThreadUtils.execute(TaskRunnable(this, 1))
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        // Kind 5 targets AIPhotoWebActivity, 14 PaymentRecordWebActivity, and every other kind
        // InvoiceWebActivity.
        when (this.kind) {
            5 -> {
                val cynoDexWebActivity = this.target as AIPhotoWebActivity
                val jsInterface = cynoDexWebActivity.cynoDexJsInterface
                if (jsInterface != null) {
                    jsInterface.softKeyboardHeight = keyboardHeight
                }
                // keyBoardShow() is called first, then getSoftKeyboardHeight with the height
                // written into the URL. A height of 840 gives
                // javascript:getSoftKeyboardHeight(840). The height is stored on the JS interface
                // beforehand when one exists.
                cynoDexWebActivity.webView.loadUrl("javascript:keyBoardShow()")
                cynoDexWebActivity.webView.loadUrl("javascript:getSoftKeyboardHeight($keyboardHeight)")
            }
            14 -> {
                val paymentRecordWebActivity = this.target as PaymentRecordWebActivity
                // With a null bridge the assignment is skipped, but both script calls still run.
                paymentRecordWebActivity.jsBridge?.softKeyboardHeight = keyboardHeight
                paymentRecordWebActivity.systemWebView.loadUrl("javascript:keyBoardShow()")
                paymentRecordWebActivity.systemWebView.loadUrl("javascript:getSoftKeyboardHeight($keyboardHeight)")
            }
            else -> {
                // Any kind other than 5 or 14 arrives here, so a handler whose target is not an
                // InvoiceWebActivity fails this cast.
                val invoiceWebActivity = this.target as InvoiceWebActivity
                invoiceWebActivity.jsBridge?.softKeyboardHeight = keyboardHeight
                invoiceWebActivity.systemWebView.loadUrl("javascript:keyBoardShow()")
                invoiceWebActivity.systemWebView.loadUrl("javascript:getSoftKeyboardHeight($keyboardHeight)")
            }
        }
    }

    /**
     * The drawable is resolved against a theme wrapper so theme attributes in the resource use the
     * given theme. mutate() then gives this instance its own state, so animation changes do not
     * reach other drawables loaded from the same resource. A resId that is not an animated vector
     * fails the cast.
     */
    open fun loadDrawable(context: Context, theme: Int, resId: Int): Drawable {
        val wrapper = ContextThemeWrapper(context, theme)
        return (context.resources.getDrawable(resId, wrapper.theme) as AnimatedVectorDrawable).mutate() as AnimatedVectorDrawable
    }

    /**
     * Like the other scroll getters and getViewOverlay, this only forwards to the VFastListView
     * target.
     */
    override fun getHorizontalScrollExtent(): Int {
        return (this.target as VFastListView).getHorizontalScrollOExtent()
    }

    /**
     * Works on the drawable already held as target. A target that is not a Drawable, or whose
     * mutated form is not an AnimatedVectorDrawable, fails the cast.
     */
    open fun getMutatedDrawable(): Drawable {
        return (this.target as Drawable).mutate() as AnimatedVectorDrawable
    }

    /**
     * putLong takes the value before the key, unlike the other setters below, which take the key
     * first.
     */
    fun putLong(value: Long, key: String) {
        (this.target as MMKV).encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        (this.target as MMKV).encode(key, value)
    }

    fun putString(key: String, value: String?) {
        (this.target as MMKV).encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        (this.target as MMKV).encode(key, value)
    }

    /**
     * MMKV returns defaultValue when nothing is stored under key.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return (this.target as MMKV).decodeBool(key, defaultValue)
    }

    fun removeKey(key: String) {
        (this.target as MMKV).removeValueForKey(key)
    }

    /**
     * Input that is not an AnimatedVectorDrawable, including null, is only logged.
     */
    open fun setAnimationCallback(drawable: Drawable?) {
        TorviRiaLog.logDebugTagged("CustomAnimatedVectorDrawableCompat", "setAnimatedCallBack drawable=$drawable")
        if (drawable is AnimatedVectorDrawable) {
            drawable.start()
            // Clearing before registering means repeated calls leave one AnimationEndRestarter on
            // the drawable instead of stacking several.
            drawable.clearAnimationCallbacks()
            drawable.registerAnimationCallback(AnimationEndRestarter())
        }
    }

    fun onEvent(type: Int, params: String?) {
    }

    fun onWebPageState(progress: Int) {
        (this.target as BaseWebActivity).showErrorView(progress)
    }

    /**
     * Kind 10 targets PresenterState, and every other kind targets
     * SlideRecognitionResultViewModel.
     */
    override fun onError(errorMsg: String) {
        when (this.kind) {
            10 -> {
                val presenter = this.target as PresenterState
                // With no view attached, both the toast and the dialog update are skipped.
                if (presenter.view != null) {
                    ToastUtils.showToast(AppUtils2.getStringFormatted(R.string.pdf_generate_fail, errorMsg))
                    val fileChooseActivity = presenter.view as FileChooseActivity
                    // The toast is issued on the callback's thread, but the dialog update is
                    // posted to the UI thread with code 4, the same code onComplete posts.
                    fileChooseActivity.runOnUiThread(DialogRunnable(fileChooseActivity, 4))
                }
            }
            else -> {
                // postValue can be called from a background thread. False here undoes the true
                // that onStart posts for this kind.
                ToastUtils.showToast(AppUtils2.getStringFormatted(R.string.pdf_generate_fail, errorMsg))
                (this.target as SlideRecognitionResultViewModel).loadingLiveData.postValue(false)
            }
        }
    }

    override fun onSelected(index: Int) {
        val topicFragment = this.target as TopicFragment
        // Only indices 0 and 1 switch pages; any other index does nothing. The false argument
        // turns off the smooth scroll, and the !! throws if viewPager is not yet set.
        if (index != 0) {
            if (index == 1) {
                val viewPager = topicFragment.viewPager!!
                viewPager.setCurrentItem(1, false)
            }
        } else {
            val viewPager = topicFragment.viewPager!!
            viewPager.setCurrentItem(0, false)
        }
    }

    override fun onAction() {
        val userFeedbackFragment = this.target as UserFeedbackFragment
        // Both storage permissions must be granted. Otherwise the purpose dialog is shown and
        // permissions are requested with code 996, which the fragment's permission-result handling
        // has to expect.
        if (!PermissionUtils.hasPermissions(UserFeedbackFragment.getHostActivity(userFeedbackFragment).applicationContext,
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionPurposeDialog.showPermissionPurposeDialog(userFeedbackFragment.activity)
            userFeedbackFragment.requestPermissions(PermissionConstants.storagePermissions, 996)
        } else {
            // The photo picker opens only when the adapter and its photo list both exist;
            // otherwise the tap does nothing.
            val feedbackAdapter = userFeedbackFragment.feedbackAdapter
            if (feedbackAdapter != null) {
                val photoList = feedbackAdapter.photos
                if (photoList != null) {
                    userFeedbackFragment.openPhotoPicker(photoList)
                }
            }
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun refreshAdapter() {
        val adapter = (this.target as VFastListView).adapter as BaseAdapter
    }

    override fun getVerticalScrollExtent(): Int {
        return (this.target as VFastListView).getVerticalScrollExtent()
    }

    open fun onDrawableReady(drawable: Drawable?) {
    }

    override fun onStart() {
        when (this.kind) {
            10 -> {
                val view = (this.target as PresenterState).view
                if (view != null) {
                    val fileChooseActivity = view as FileChooseActivity
                    // Kind 10 posts dialog code 5 to the UI thread when a view is attached. Other
                    // kinds post loading true, which onError and onComplete later set back to
                    // false.
                    fileChooseActivity.runOnUiThread(DialogRunnable(fileChooseActivity, 5))
                }
            }
            else -> {
                (this.target as SlideRecognitionResultViewModel).loadingLiveData.postValue(true)
            }
        }
    }

    override fun getVerticalScrollOffset(): Int {
        return (this.target as VFastListView).getVerticalScrollOffset()
    }

    override fun getItemCount(): Int {
        // The nullable cast lets a handler with no target report 0 items. A non-null target of
        // another type still throws.
        val listView = this.target as VFastListView?
        return listView?.count ?: 0
    }

    override fun onPrivilegeClick(cloudPrivilegeItem: PrivilegeItem) {
        // The clicked item is not read; every click opens the same privilege URL.
        val url = PayConstants.Pay_PRIVILEGE_URL
        SubscribeMangeActivity.startWebActivity(this.target as SubscribeMangeActivity, url)
    }

    override fun onComplete(filePath: String) {
        when (this.kind) {
            10 -> {
                val presenter = this.target as PresenterState
                val view = presenter.view
                if (view != null) {
                    val fileChooseActivity = view as FileChooseActivity
                    // The dialog update is posted to the UI thread, but uploadFile is called
                    // directly on the callback's thread, using the activity's current sectionId.
                    fileChooseActivity.runOnUiThread(DialogRunnable(fileChooseActivity, 4))
                    val chooseActivity = presenter.view as FileChooseActivity
                    chooseActivity.uploadFile(filePath, chooseActivity.sectionId)
                }
            }
            else -> {
                val slideRecognitionResultViewModel = this.target as SlideRecognitionResultViewModel
                // The path is posted before loading goes false. Both are postValue calls, so
                // observers are notified later on the main thread, not during this call.
                slideRecognitionResultViewModel.translateLiveData.postValue(filePath)
                slideRecognitionResultViewModel.loadingLiveData.postValue(false)
            }
        }
    }

    override fun onCancel() {
        val recycleBinActivity = this.target as RecycleBinActivity
        // The presenter's subscription is disposed first, when there is one, before the UI steps
        // run.
        val disposable = (recycleBinActivity.presenter as RecycleBinPresenter).disposable
        if (disposable != null) {
            disposable.dispose()
        }
        // UI code 2 runs at once on the UI thread. Code 9 runs 500 ms later, and only when the
        // recycler view exists.
        recycleBinActivity.runOnUiThread(RecycleBinUiRunnable(recycleBinActivity, 2))
        val recyclerView = recycleBinActivity.recyclerView
        if (recyclerView != null) {
            recyclerView.postDelayed(RecycleBinUiRunnable(recycleBinActivity, 9), 500L)
        }
    }

    override fun onChange() {
        val fragmentUserFeedbackBinding: FragmentUserFeedbackBinding = this.target as FragmentUserFeedbackBindingImpl
        // Runs when the bound edit text changes and copies its current text into the view model's
        // ideaField. Nothing is written when the view model or the field is null.
        val textString = TextViewBindingAdapter.getTextString(fragmentUserFeedbackBinding.contentEdit)
        val viewModel = fragmentUserFeedbackBinding.mViewModel
        if (viewModel != null) {
            val ideaField = viewModel.ideaField
            if (ideaField != null) {
                ideaField.set(textString)
            }
        }
    }

    /**
     * 网络请求失败
     *
     * @param call 发送请求
     * @param e    抛出网络异常
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call, e: IOException) {
        // The cast cannot check the String type argument, so target has to be the emitter of the
        // Observable that issued this call. After the error is sent, the emitter is completed and
        // the call is cancelled.
        val emitter = this.target as ObservableEmitter<String>
        emitter.onError(e)
        emitter.onComplete()
        call.cancel()
    }

    /**
     * 服务器成功返回
     *
     * @param call     发送请求
     * @param response 返回数据
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        val str = try {
            // Reading the body can throw IOException. That goes to onFailure and the method
            // returns, so no onNext follows. The !! throws if the response has no body, and this
            // catch does not handle that.
            response.body!!.string()
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        val emitter = this.target as ObservableEmitter<String>
        // Every response reaches onNext as its full body text, whatever its status code, and the
        // stream then completes.
        emitter.onNext(str)
        emitter.onComplete()
        call.cancel()
    }

    override fun updateScrollPosition(touchY: Int) {
        val vFastListView = this.target as VFastListView
        // offsetY is the touch position measured from r's topInset; touches above that inset give
        // zero or less.
        val offsetY = touchY - vFastListView.r.topInset
        val romVersion = app.util2.AppUtils2.getMergedRomVersion(vFastListView.context)
        var selection = 0
        val headerHeight: Int
        // When the ROM version is below 15.0 and the OS-support check fails, only the main
        // header's height is subtracted, and a missing header counts as 0.
        if (!(romVersion >= 15.0f) && !app.util2.AppUtils2.isVivoOsSupported(vFastListView.context)) {
            val headerView = vFastListView.r.headerView
            headerHeight = headerView?.height ?: 0
        } else {
            val state = vFastListView.r
            val secondaryHeaderView = state.secondaryHeaderView
            // The secondary header's height is used when it is enabled. An enabled main header
            // then replaces that value, so the two heights are never added together.
            var height = if (state.secondaryHeaderEnabled && secondaryHeaderView != null) secondaryHeaderView.height else 0
            val state2 = vFastListView.r
            if (state2.headerEnabled) {
                val headerView = state2.headerView
                height = headerView?.height ?: 0
            }
            headerHeight = height
        }
        val position: Int
        if (vFastListView.u) {
            // Scales the offset by the number of rows not on screen, then rounds. offsetY 300,
            // count 100, last minus first 10, height 1000, header 100 and insets 0 give 300 × 90 /
            // 900 = 30.
            val scaled = offsetY * 1.0f * (vFastListView.count - (vFastListView.lastVisiblePosition - vFastListView.firstVisiblePosition))
            val available = vFastListView.height - headerHeight
            val state = vFastListView.r
            position = Math.round(scaled / (available - state.topInset - state.bottomInset))
        } else {
            val available = vFastListView.height - headerHeight
            val state = vFastListView.r
            // Maps the offset to a fraction of the track and scales it to count − 1, truncating.
            // offsetY 450 on the same 900 px track with count 100 gives 0.5 × 99 = 49.5, so row
            // 49.
            val fraction = offsetY * 1.0f / (available - state.topInset - state.bottomInset)
            position = ((vFastListView.count - 1) * fraction).toInt()
        }
        // A non-positive offset leaves selection at 0, the first row.
        if (offsetY > 0) {
            selection = position
        }
        // v keeps the last selection set here, so setSelection runs only when the mapped row
        // changes.
        if (vFastListView.v != selection) {
            vFastListView.setSelection(selection)
            vFastListView.v = selection
        }
    }

    override fun getVerticalScrollRange(): Int {
        return (this.target as VFastListView).getVerticalScrollRange()
    }

    override fun fling(velocityY: Int) {
        val vFastListView = this.target as VFastListView
        // Zero velocity is ignored; otherwise the list flings and is invalidated so it redraws.
        if (velocityY != 0) {
            vFastListView.fling(velocityY)
            vFastListView.invalidate()
        }
    }

    override fun getHorizontalScrollRange(): Int {
        return (this.target as VFastListView).getHorizontalScrollRange()
    }

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Fixes the sizes of every photo in the shared PhotoList in place before emitting. A photo
        // with either side 0 has its size read first. The sides are swapped when isRotated90
        // reports true, so a 4000×3000 photo becomes 3000×4000.
        for (photo in PhotoList.photos as ArrayList<Photo>) {
            val width = photo.width
            val easyPhotosActivity = this.target as EasyPhotosActivity
            try {
                if (width == 0 || photo.height == 0) {
                    app.util2.AppUtils2.readPhotoSize(easyPhotosActivity, photo)
                }
                if (app.util2.AppUtils2.isRotated90(easyPhotosActivity, photo)) {
                    val v = photo.width
                    photo.width = photo.height
                    photo.height = v
                }
            } catch (e: IOException) {
                // An IOException on one photo is printed and that photo is skipped, so the rest
                // are still processed and the emission below still happens.
                e.printStackTrace()
            }
        }
        // A single true is emitted after the whole list; it carries no per-photo result.
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun getHorizontalScrollOffset(): Int {
        return (this.target as VFastListView).getHorizontalScrollOffset()
    }

    override fun toString(): String {
        return when (this.kind) {
            // For kind 24 only the notification part comes from the target, which may be null and
            // then prints as null. Every other kind uses the default object text.
            24 -> "ForegroundServiceConfig{notificationId=17301506, notificationChannelId='filedownloader_channel', notificationChannelName='Filedownloader', notification=" +
                    (this.target as Notification?) + ", needRecreateChannelId=true}"
            else -> super.toString()
        }
    }

    override fun onScrollEvent(event: ScrollEvent) {
    }

    override fun onProgress2(uploadedBytes: Int, totalBytes: Int) {
        // Kind 10 posts uploaded and total byte counts to the UI thread as a UiActionRunnable with
        // code 4. Other kinds ignore progress.
        when (this.kind) {
            10 -> {
                val view = (this.target as PresenterState).view
                if (view != null) {
                    val activity: Activity = view as FileChooseActivity
                    activity.runOnUiThread(UiActionRunnable(uploadedBytes, totalBytes, 4, activity))
                }
            }
            else -> {
            }
        }
    }

    fun readBoolean(key: String, defaultValue: Boolean) {
        (this.target as MMKV).decodeBool(key, defaultValue)
    }

    override fun getViewOverlay(): ViewGroupOverlay {
        return (this.target as VFastListView).getOverlay()
    }

    override fun onNetworkResponse(response: NetCallback) {
    }

    override fun onKeyboardHidden(keyboardHeight: Int) {
        // Uses the same kind routing as onKeyboardShown. The height is still stored on the
        // interface or bridge, but only keyBoardHide() is called on the page.
        when (this.kind) {
            5 -> {
                val cynoDexWebActivity = this.target as AIPhotoWebActivity
                val jsInterface = cynoDexWebActivity.cynoDexJsInterface
                if (jsInterface != null) {
                    jsInterface.softKeyboardHeight = keyboardHeight
                }
                cynoDexWebActivity.webView.loadUrl("javascript:keyBoardHide()")
            }
            14 -> {
                val paymentRecordWebActivity = this.target as PaymentRecordWebActivity
                paymentRecordWebActivity.jsBridge?.softKeyboardHeight = keyboardHeight
                paymentRecordWebActivity.systemWebView.loadUrl("javascript:keyBoardHide()")
            }
            else -> {
                val invoiceWebActivity = this.target as InvoiceWebActivity
                invoiceWebActivity.jsBridge?.softKeyboardHeight = keyboardHeight
                invoiceWebActivity.systemWebView.loadUrl("javascript:keyBoardHide()")
            }
        }
    }

    companion object {
        /** The app's settings store: target is its MMKV, kind 18. Set when the app opens the store. */
        lateinit var sInstance: MultiTargetHandler

        /**
         * Picks the compat drawable implementation when available, else the platform AnimatedVectorDrawable one.
         */
        @JvmStatic
        fun createAnimatable(context: Context, theme: Int, resId: Int): MultiTargetHandler? {
            var animatable: MultiTargetHandler? = null
            try {
                // When this lookup succeeds, CompatVectorDrawable is built and the platform path
                // below is never tried.
                if (!TextUtils.isEmpty(Class.forName("com.torviria.widget.drawable.animated.AnimatedVectorDrawableCompat").name)) {
                    animatable = CompatVectorDrawable(context, theme, resId)
                }
            } catch (e2: Exception) {
                TorviRiaLog.logError("VCustomAnimatedVectorDrawableCompat createCustomAnimatable2Compat error:$e2")
                // Reached only when the first try throws. That covers a missing compat class and
                // also any exception while building CompatVectorDrawable.
                try {
                    if (!TextUtils.isEmpty(Class.forName("android.graphics.drawable.AnimatedVectorDrawable").name)) {
                        animatable = MultiTargetHandler(context, theme, resId)
                    }
                } catch (e3: Exception) {
                    TorviRiaLog.logError("CustomAnimatable2Compat createCustomAnimatable2Compat error:$e3")
                }
            }
            // Null when both attempts throw, so callers must handle a missing animatable.
            return animatable
        }
    }
}
