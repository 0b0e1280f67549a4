/*
 * Keeps a stack of open activities. Other constructors reuse the same class as a vibration helper
 * and as a completion callback for the filter and scan list screens. The four fields change
 * meaning with the constructor. The getInstance singleton sets shared and hands every stack
 * operation to one ActivityDismissCallback, which holds weak references. A non-shared instance
 * keeps strong references in its own Stack. vibrate2 works only on instances built from a Context
 * and TypedArray.
 */
package com.dorrador.bigbang.ocr.common.base.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.afollestad.date.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustCallbacks
import com.dorrador.bigbang.ocr.file.ui.activity.CompletionCallback
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import handler.MainHandler
import java.lang.ref.WeakReference
import java.util.Stack

class ActivityStackManager : CompletionCallback {
    /**
     * Picks the onComplete branch: 2 for the filter page, anything else for the scan file list.
     */
    @JvmField
    val mode: Int
    /**
     * The activity Stack when not shared; otherwise the Context or callback target the constructor
     * stored.
     */
    @JvmField
    var stack: Any? = null
    /**
     * Has three meanings: singleton delegation to holder, the selection-vibrates attribute, or the
     * flag passed to forwardSplitScanFiles.
     */
    @JvmField
    var shared: Boolean = false
    /**
     * An ActivityDismissCallback, Vibrator or ScanFile list, depending on the constructor.
     */
    @JvmField
    var holder: Any? = null

    @SuppressLint("MissingPermission")
    constructor(context: Context, typedArray: TypedArray) {
        mode = 1
        stack=context
        shared=typedArray.getBoolean(
            R.styleable.DatePicker_date_picker_selection_vibrates,
            true
        )
        holder=context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * Stores its arguments for onComplete; the stack parameter lands in holder, not in the stack
     * field.
     */
    constructor(context: Any?, stack: ArrayList<*>?, vibratesAndSound: Boolean, m: Int) {
        mode = m
        this.stack = context
        holder = stack
        shared = vibratesAndSound
    }

    constructor() {
        mode = 0
    }

    /**
     * In shared mode the activity is wrapped in a WeakReference, and the shared Stack is created
     * on first push. Otherwise it goes onto a lazily created local Stack. A null activity is
     * pushed as is.
     */
    fun push(act: FragmentActivity?) {
        if (shared) {
            val dismissCallback: ActivityDismissCallback = holder as ActivityDismissCallback
            if (dismissCallback.stack == null) {
                dismissCallback.stack  = Stack<Any?>()
            }
            (dismissCallback.stack as Stack<Any?>).add(WeakReference(act))
        } else {
            stack= stack?: Stack<Any?>()
            (stack as Stack<Any?>).add(act)
        }
    }

    /**
     * Returns null for a missing or empty local stack instead of letting lastElement throw.
     */
    fun top(): Activity? {
        return if(shared){
            (holder as ActivityDismissCallback).top()
        } else {
            (stack as Stack<Any?>?)?.takeIf { !it.isEmpty() }?.lastElement() as Activity?
        }
    }

    /** top() under the names other callers use. */
    fun getTopActivity(): Activity? = top()

    fun getCurrentActivity(): Activity? = top()

    fun getStackTopActivity(): Activity? = top()

    fun peek(): Activity? = top()

    /**
     * On the local path a null activity does nothing; otherwise it is removed if present and then
     * finished.
     */
    fun finish(activity: Activity?) {
        if(shared){
            (holder as ActivityDismissCallback).finish(activity)
        } else {
            if (activity != null) {
                (stack as Stack<Any?>?)?.takeIf { it.contains(activity) }?.remove(activity)
                activity.finish()
            }
        }
    }

    /** finishByClass under the name other callers use. */
    fun finishActivity(clazz: Class<*>?) = finishByClass(clazz)

    /**
     * Matching is by exact class, so subclasses stay open. The shared path also prunes collected
     * references: for example, [cleared, A, B] with class A ends as [B], and A is finished.
     */
    fun finishByClass(clazz: Class<*>?) {
        if(shared){
            val arrayList = (holder as ActivityDismissCallback).stack as Stack<WeakReference<Activity>>?
            if (arrayList != null) {
                val iterator = arrayList.iterator()
                while (iterator.hasNext()) {
                    val act = iterator.next().get()
                    if (act == null) {
                        iterator.remove()
                    } else if (act.javaClass == clazz) {
                        iterator.remove()
                        act.finish()
                    }
                }
            }
        } else {
            val activities = stack as Stack<*>?
            if (activities != null) {
                // 遍历副本，finish 会从栈中移除元素
                for (item in ArrayList(activities)) {
                    val activity = item as Activity
                    if (activity.javaClass == clazz) {
                        finish(activity)
                    }
                }
            }
        }
    }

    /**
     * Removes without finishing. The shared path matches by identity and prunes cleared
     * references; the local path matches by equality.
     */
    fun remove2(act: FragmentActivity?) {
        if(shared){
            val iterator: MutableIterator<WeakReference<Activity?>> =
                ((holder as ActivityDismissCallback).stack as Stack<WeakReference<Activity?>>).iterator()
            while (iterator.hasNext()) {
                val ref: WeakReference<Activity?> = iterator.next()
                val activity: Activity? = ref.get()
                if (activity == null) {
                    iterator.remove()
                } else if (activity === act) {
                    iterator.remove()
                }
            }
        } else {
            (stack as Stack<Any?>?)?.takeIf { it.contains(act) }?.remove(act)
        }
    }

    /**
     * Vibrates for 15 ms only when the attribute allowed it and VIBRATE is granted. The stack
     * field must hold the Context from the TypedArray constructor.
     */
    @SuppressLint("MissingPermission")
    fun vibrate2() {
        if(!(shared&& ContextCompat.checkSelfPermission(stack as Context, android.Manifest.permission.VIBRATE) ==
                    PackageManager.PERMISSION_GRANTED)) return
        (holder as Vibrator).vibrate(15)
    }

    /**
     * In mode 2 from a signature, the presenter call is posted to the main handler with the held
     * scan files. Otherwise the stack's own onComplete runs on the UI thread. Any other mode
     * passes holder and shared to the scan file list.
     */
    override fun onComplete() {
        when (mode) {
            2 -> {
                val activity =
                    (stack as ColorAdjustCallbacks).activity //---------------------------------------滤镜页面
                if (activity.fromSignature) { //说明是从签名跳转的滤镜页面
                    val presenter = activity.presenter as ColorAdjustPresenter
                    val folder = activity.folder
                    val scanFiles = holder as ArrayList<ScanFile>?
                    MainHandler.getInstance().post {
                        presenter.setFilterToOriginalSignature(folder, null, scanFiles)
                    }
                } else {
                    activity.runOnUiThread { (stack as CompletionCallback).onComplete() }
                }
            }
            else -> (stack as ScanFileListActivity).forwardSplitScanFiles(
                holder as ArrayList<ScanFile?>,
                shared
            )
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ActivityStackManager? = null

        /**
         * Double-checked locking on the volatile field keeps one instance. The
         * ActivityDismissCallback is created the same way under its own lock, so the singleton
         * always uses one weak-reference stack.
         */
        @JvmStatic
        fun getInstance(): ActivityStackManager {
            if (instance == null) {
                synchronized(ActivityStackManager::class.java) {
                    if (instance == null) {
                        val manager = ActivityStackManager()
                        manager.shared = true
                        if (ActivityDismissCallback.sInstance == null) {
                            synchronized(ActivityDismissCallback::class.java) {
                                if (ActivityDismissCallback.sInstance == null) {
                                    ActivityDismissCallback.sInstance =
                                        ActivityDismissCallback(0)
                                }
                            }
                        }
                        manager.holder = ActivityDismissCallback.sInstance
                        instance = manager
                    }
                }
            }
            return instance!!
        }
    }
}
