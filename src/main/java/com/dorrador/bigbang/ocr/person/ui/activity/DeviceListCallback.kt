/*
 * Handles responses to requests made from DeviceListActivity, with type choosing the response
 * kind. Type 0 loads the bound device list. Type 2 shows a bottom card saying a device cannot be
 * unbound. Any other value completes an unbind. Each success branch dereferences data with !!
 * before checking it, so a null response throws, and the branch acts only when code is 0.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.ui.R
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.file.share.task.NoOpClickListener
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.bean.DeviceItem
import com.dorrador.bigbang.ocr.person.manager.RequestCallback
import com.xiaojinzi.component.impl.service.ServiceManager
import cn.peldevo.commons.intent.CommonHelper
import app.tasks.DismissClickListener
import app.log2.Logger
import app.settings.MultiTargetHandler
import app.resource.ThemeManager
import java.util.Objects
import com.dorrador.bigbang.ocr.resource.R as ResourceR

class DeviceListCallback(@JvmField val activity: DeviceListActivity, val type: Int) : RequestCallback {
    override fun onSuccess(data: BaseData<Any>?) {
        when (type) {
            0 -> {
                Objects.toString(data!!.result)
                val tag = Logger.TAG
                // A non-zero code skips the adapter update, but hideLoading below still runs.
                if (data.code == 0) {
                    val adapter = activity.adapter
                    val sResult = data.result
                    // The result is serialized back to JSON with JsonUtils.gson and then parsed by
                    // the activity's gson into typed DeviceItem objects, whatever object type the
                    // response held.
                    val sResultStr = JsonUtils.gson.toJson(sResult)
                    var r = "deviceListAdapter=${sResultStr}"
                    Logger.logInfoArgs(r)
                    // The anonymous TypeToken subclass keeps the full ArrayList<DeviceItem> type,
                    // which erasure would otherwise drop.
                    val dataResult = activity.gson.fromJson<Any>(sResultStr, object : TypeToken<ArrayList<DeviceItem>>() {}.type)
                    if (adapter != null) {
                        // The old list is emptied and the adapter's reference is then pointed at
                        // the parsed list. notifyDataSetChanged redraws every row.
                        adapter.deviceList.clear()
                        adapter.deviceList = (dataResult as ArrayList<DeviceItem>)
                        adapter.notifyDataSetChanged()
                    }
                    // The divider decoration is added to the recycler view only once.
                    val itemDecoration = DeviceListActivity.DividerItemDecoration(activity)
                    val recyclerView = activity.recyclerView
                    // The check scans every current decoration's class. A new
                    // DividerItemDecoration is built on each response, but it is attached only
                    // when none is present. A null recycler view gets no decoration.
                    if (recyclerView != null && (0 until recyclerView.itemDecorationCount).none { recyclerView.getItemDecorationAt(it) is DeviceListActivity.DividerItemDecoration }) {
                        recyclerView.addItemDecoration(itemDecoration)
                    }
                }
                // This runs for any response code, so the loading indicator hides even when the
                // list is rejected.
                activity.hideLoading()
            }

            2 -> {
                Objects.toString(data!!.result)
                val tag = Logger.TAG
                if (data.code == 0) {
                    // The same serialize-then-parse step yields a single DeviceItem. Its OS, name
                    // and unbind time fill the card below.
                    val unbindResult = activity.gson.fromJson<DeviceItem>(JsonUtils.gson.toJson(data.result).toString(), object : TypeToken<DeviceItem>() {}.type)
                    // activity.activity is the context for inflating and building the dialog, and
                    // it is asserted non-null at the builder.
                    val dialogActivity = activity.activity
                    // 设备无法解绑
                    val title = AppUtils.getStringRes(ResourceR.string.unable_unbind)
                    val content = AppUtils.getStringRes(ResourceR.string.unable_unbind_dsc)
                    val phoneOs = unbindResult.phone_os
                    val phoneName = unbindResult.phone_name
                    val unbindTime = unbindResult.unbind_time
                    val buttonText = AppUtils.getStringRes(ResourceR.string.i_konw)
                    val clickListener = NoOpClickListener.INSTANCE
                    val view = LayoutInflater.from(dialogActivity).inflate(R.layout.dialog_common_card_alert, null)
                    view.background = ThemeManager.getInstance().getDrawable(R.drawable.bg_common_primary_r12)
                    val titleView = view.findViewById<TextView>(R.id.title)
                    // The title and content rows are hidden when their strings are empty, so the
                    // card collapses around missing text.
                    if (!TextUtils.isEmpty(title)) {
                        titleView.visibility = View.VISIBLE
                        titleView.text = title
                    } else {
                        titleView.visibility = View.GONE
                    }
                    val contentView = view.findViewById<TextView>(R.id.content)
                    if (!TextUtils.isEmpty(content)) {
                        // longer texts are left-aligned, short ones centered
                        if (content.length > 13) {
                            // For example, content of 20 characters is left-aligned, while content
                            // of 10 or exactly 13 characters is centered.
                            contentView.gravity = Gravity.LEFT
                        } else {
                            contentView.gravity = Gravity.CENTER
                        }
                        contentView.visibility = View.VISIBLE
                        contentView.text = content
                    } else {
                        contentView.visibility = View.GONE
                    }
                    view.findViewById<View>(R.id.card_containt).visibility = View.VISIBLE
                    // The icon, name, time and button views are filled after the dialog is
                    // created. They are found on the same inflated view, so the dialog shows those
                    // changes.
                    val dialog: AlertDialog = CommonHelper.showDialog(AlertDialog.Builder(dialogActivity!!, R.style.dialog_style), false, view)
                    val iconView = view.findViewById<ImageView>(R.id.iv_device_icon)
                    val nameView = view.findViewById<TextView>(R.id.tv_device_name)
                    val timeView = view.findViewById<TextView>(R.id.bind_time_tv)
                    val positiveView = view.findViewById<TextView>(R.id.positive)
                    // Any OS value other than android or harmony, including an unknown string,
                    // gets the iOS icon. A null OS leaves the layout's own image.
                    if (phoneOs != null) {
                        if (phoneOs == "android") {
                            iconView.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_device_android))
                        } else if (phoneOs == "harmony") {
                            iconView.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_device_harmony))
                        } else {
                            iconView.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_device_ios))
                        }
                    }
                    // An empty name or unbind time leaves the layout's existing text in that row.
                    if (!TextUtils.isEmpty(phoneName)) {
                        nameView.text = phoneName
                    }
                    if (!TextUtils.isEmpty(unbindTime)) {
                        // The time row reads as the unbinding_time label, a colon, then
                        // unbind_time unchanged. For example, an unbind_time of "3" shows the
                        // label, ":" and "3".
                        timeView.text = AppUtils.getStringRes(ResourceR.string.unbinding_time) + ":" + unbindTime
                    }
                    // The positive button is styled, labelled and given its DismissClickListener
                    // only when the i_konw string is non-empty. Otherwise the button keeps its
                    // layout state.
                    if (!TextUtils.isEmpty(buttonText)) {
                        positiveView.visibility = View.VISIBLE
                        positiveView.background = ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg)
                        positiveView.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color))
                        positiveView.text = buttonText
                        positiveView.setOnClickListener(DismissClickListener(clickListener, dialog, 2))
                    }
                    // Show is skipped while the dialog's activity is finishing. The window setup
                    // below still runs.
                    if (!dialogActivity.isFinishing) {
                        dialog.show()
                    }
                    // The window is pinned to the bottom and widened to the display width, for
                    // example 1080 px on a 1080-pixel-wide screen. Each access asserts
                    // dialog.window is non-null.
                    val window = dialog.window!!
                    window.setGravity(Gravity.BOTTOM)
                    val defaultDisplay = window.windowManager.defaultDisplay
                    val attributes = dialog.window!!.attributes
                    attributes.width = defaultDisplay.width
                    dialog.window!!.attributes = attributes
                }
            }

            else -> {
                Objects.toString(data!!.result)
                val tag = Logger.TAG
                if (data.code == 0) {
                    // After an unbind started from login, this shows a message, stores new_user as
                    // false, marks the user logged in and fetches the user config. In every other
                    // case it toasts success and reloads the list.
                    if (activity.fromLogin) {
                        var string = activity.getString(ResourceR.string.unbind_success_and_login)
                        // TaskRunnable type 23, carrying the message, is posted to the UI thread
                        // only while the loading dialog is not showing.
                        if (!activity.loadingDialog.isShowing()) {
                            activity.runOnUiThread(TaskRunnable(string, activity, 23))
                        }
                        MultiTargetHandler.sInstance.putBoolean("new_user", false)
                        // If the login service is missing, both setLogin and getUserConfig are
                        // skipped without error.
                        val api = ServiceManager.get(ILoginModuleApi::class.java)
                        api?.setLogin(true)
                        api?.getUserConfig(activity)
                    } else {
                        ToastUtils.showToastById(ResourceR.string.unbind_success, 0)
                        // getDeviceList is called again so the list reflects the unbind.
                        activity.getDeviceList()
                    }
                }
            }
        }
    }

    /**
     * Every type toasts a non-empty error message. Only type 0 also hides the loading indicator;
     * types 2 and others leave it as it is.
     */
    override fun onError(result: String) {
        when (type) {
            0 -> {
                activity.hideLoading()
                if (!AppUtils.isEmptySequence(result)) {
                    ToastUtils.showToastFormat(0, result)
                }
            }

            2 -> {
                if (!AppUtils.isEmptySequence(result)) {
                    ToastUtils.showToastFormat(0, result)
                }
            }

            else -> {
                if (!AppUtils.isEmptySequence(result)) {
                    ToastUtils.showToastFormat(0, result)
                }
            }
        }
    }
}
