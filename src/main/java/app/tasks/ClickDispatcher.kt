/*
 * Routes clicks for many dialogs, list items and screens through one View.OnClickListener, with
 * the integer methodId given at construction choosing the action. target is the object that does
 * the work and payload supplies the data, usually the dialog to close or the clicked item. Most
 * dialog ids forward the click to the target's own handler and then dismiss the AlertDialog
 * payload, so the handler runs while the dialog is still showing. The remaining ids change an
 * adapter's selection, open settings or a file, send a device request, or copy text.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger
import privilege.PrivilegeItem
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.StatusListener
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.ui.activity.ClickDispatcher2
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustClickListener3
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateClickListener
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureInfoAdapter
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.bean.QuestionBean
import com.dorrador.bigbang.ocr.pay.ui.activity.PrivilegeActivity
import com.dorrador.bigbang.ocr.pay.ui.activity.SubscribeClickListener
import com.dorrador.bigbang.ocr.pay.ui.activity.SubscribeRefreshRunnable
import com.dorrador.bigbang.ocr.pay.ui.adapter.PayAdapter
import com.dorrador.bigbang.ocr.pay.ui.adapter.PrivilegeAdapter
import com.dorrador.bigbang.ocr.pay.ui.adapter.QuestionAdapter
import com.dorrador.bigbang.ocr.person.bean.DeviceItem
import com.dorrador.bigbang.ocr.person.protocol.DeviceListRequest
import com.dorrador.bigbang.ocr.person.ui.activity.AccountOptionClickListener
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListActivity
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListCallback
import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity
import java.io.File
import kotlin.jvm.internal.Ref
import action.DialogAction

/**
 * Shared click listener; [methodId] selects which action runs with [target] and [payload].
 */
class ClickDispatcher(
    val target: Any?,
    val payload: Any?,
    val methodId: Int
) :
    View.OnClickListener {

    /**
     * Each id expects exact target and payload types, and any other pairing throws
     * ClassCastException. Ids without a branch do nothing.
     */
    override fun onClick(v: View) {
        when (methodId) {
            // Ids 0 to 11, 15, 17 and 18 share one pattern: the target's handler runs first (run
            // for id 15) and the dialog payload is dismissed after it. Several of these ids share
            // the same target type.
            0 -> {
                (target as ActionClickListener2).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            1 -> {
                (target as ClickDispatcher2).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            2 -> {
                (target as AccountOptionClickListener).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            3 -> {
                (target as AccountOptionClickListener).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            4 -> {
                (target as DialogAction).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            5 -> {
                (target as SubscribeClickListener).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            6 -> {
                (target as SubscribeClickListener).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            7 -> {
                (target as PhotoTranslateClickListener).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            8 -> {
                (target as PhotoTranslateClickListener).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            9 -> {
                (target as ColorAdjustClickListener3).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            10 -> {
                (target as ColorAdjustClickListener3).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            11 -> {
                (target as ColorAdjustClickListener3).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            12 -> {
                val adapter = target as PayAdapter
                val plan = payload as PlanBean
                // Tapping the plan that is already selected does nothing, so the list is redrawn
                // and onPlanSelected fires only when the selection actually changes.
                if (!adapter.selectedPlan.equals(plan)) {
                    adapter.selectedPlan = plan
                    // Redraws every row so that all of them reflect the new selectedPlan.
                    adapter.notifyDataSetChanged()
                    val listener = adapter.listener
                    if (listener != null) {
                        listener.onPlanSelected(plan)
                    }
                }
            }

            13 -> {
                val adapter = target as PrivilegeAdapter
                adapter.listener.onPrivilegeClick(payload as PrivilegeItem)
            }

            14 -> run {
                val adapter = target as QuestionAdapter
                val listener = adapter.listener
                // With no listener the tap is ignored; with one, its host must be a
                // PrivilegeActivity or the cast throws, and the answer page opens with an empty
                // third argument.
                if (listener != null) {
                    val answer = (payload as QuestionBean).answer
                    PrivilegeActivity.openWebPage(listener.host as PrivilegeActivity, answer, "")
                }
            }

            15 -> {
                (target as SubscribeRefreshRunnable).run()
                (payload as AlertDialog).dismiss()
            }

            17 -> {
                (target as SubscribeClickListener).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            18 -> {
                (target as SubscribeClickListener).onClick(v)
                (payload as AlertDialog).dismiss()
            }

            19 -> run {
                val activity = target as Activity
                try {
                    // Tries the internal storage settings screen first and falls back to the
                    // general settings screen when nothing resolves it. Any exception from
                    // starting either screen is caught, so the optional StatusListener's onStop
                    // runs in every case.
                    val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    } else {
                        val fallbackIntent = Intent(Settings.ACTION_SETTINGS)
                        fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(fallbackIntent)
                    }
                } catch (e: Exception) {
                }
                (payload as StatusListener?)?.onStop()
            }

            20 -> run {
                val adapter = target as SignatureInfoAdapter
                val holder = payload as SignatureInfo

                // In selection mode a tap does not add the signature. Otherwise, when a controller
                // is set, it adds the signature with the flag true and then calls onAddSign if a
                // callback exists.
                if (!adapter.selectionMode) {
                    adapter.controller?.run {
                        addSignature(holder, true)
                        callback?.onAddSign()
                    }
                }
            }

            23 -> {
                val handler = target as ShareHandler
                // The status is set and the click is reported before the name is read, so the
                // report goes out even when the entered name is empty.
                handler.statusCode = "1"
                VCodeTracker.INSTANCE.reportShareClick(
                    "dialog_rename_save",
                    handler.shareKind,
                    handler.pictureCount,
                    handler.sourceType
                )
                val builder = payload as FolderEditDialog.Builder
                // A missing edit view or text yields an empty string. The trim drops leading and
                // trailing characters up to the space character, e.g. "  scan 1\n" becomes "scan
                // 1".
                val input: String = builder.getEditView()?.text?.toString()?.trim { it <= ' ' } ?: ""
                val taskHolder = handler.shareCallBack
                // When a shareCallBack is set, it receives the name instead of setFileName2.
                if (taskHolder != null) {
                    taskHolder.onResult(input)
                } else {
                    handler.setFileName2(input)
                }
            }

            24 -> run {
                val adapter = target as ShareHandler
                val filePath = payload as String?
                val ctx = adapter.context

                // A null or empty path falls through to the no_file toast. Otherwise the file is
                // opened and the return skips that toast.
                if (!TextUtils.isEmpty(filePath)) {
                    // The intent is built with the application context but resolved and started
                    // with the handler's context.
                    val intent = UploadHelper.createOpenFileIntent(
                        ModuleApplication.getApplication(),
                        File(filePath!!)
                    ).apply { action = Intent.ACTION_VIEW }

                    // A null result means no app can view the file, so a toast is shown instead of
                    // calling startActivity, which would throw ActivityNotFoundException.
                    if (intent.resolveActivity(ctx.packageManager) == null) {
                        ToastUtils.showToast(
                            ctx.getString(com.dorrador.bigbang.ocr.resource.R.string.no_intent_select)
                        )
                    } else {
                        ctx.startActivity(intent)
                    }
                    return
                }


                ToastUtils.showToast(
                    ctx.getString(com.dorrador.bigbang.ocr.resource.R.string.no_file)
                )
            }

            27 -> run {
                val activity = target as DeviceListActivity
                val deviceItem = payload as DeviceItem

                // Builds a POST request that carries the clicked device's phone_id along with the
                // activity's common URL parameters. apply runs these setters on the new request
                // before it is handed to the manager.
                val params = DeviceListRequest().apply {
                    activity.addCommonUrlParams(this)
                    setmRequestMethod("POST")
                    addParamStringValue("phone_id", deviceItem.phone_id)
                    urlType = 2
                }
                val manager = activity.personModuleManager
                // When personModuleManager is null the click sends nothing. Otherwise the reply
                // goes to a DeviceListCallback bound to this activity.
                if (manager != null) {
                    manager.device(params, DeviceListCallback(activity, 3))
                    return
                }
                return
            }

            28 -> {
                // Because the payload is a Ref.ObjectRef, the text copied is whatever its element
                // holds when the click happens, not when the listener was created. The success
                // message resource is passed along for the clipboard helper.
                val ref = payload as Ref.ObjectRef<String>
                AppUtils2.copyToClipboard(
                    target as FeedBackActivity,
                    ref.element,
                    AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.share_app_copy_success)
                )
            }

        }
    }
}
