/*
 * Dispatches a checkbox change to one of several screens, chosen by kind, by casting target to
 * that screen's type. Kind 0 drives the private folder switch of SyncCloudActivity, kind 1 the
 * signature border editing of SignatureController, kinds 2 to 5 forward to privacy-checkbox
 * handlers of the login fragments, and any other kind drives the payment agreement checkbox of
 * PayLayoutView. A target that does not match its kind throws ClassCastException on the first
 * change.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.widget.CompoundButton
import app.tasks.DialogUtils
import app.util3.CommonUtils2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureImageAdapter
import com.dorrador.bigbang.ocr.file.ui.controller.PageChangeController
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.databinding.IncludePayLayoutBinding
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutClickListener
import com.xiaojinzi.component.impl.service.ServiceManager
import ui.callback.ViewActionListener

class SyncCloudCheckedListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        val o: Any = target
        when (kind) {
            0 -> {
                val activity: SyncCloudActivity = o as SyncCloudActivity
                var list: List<Folder?>? = null
                // Switching on sends the open event, then makes sure a private folder exists,
                // creating one if FileModule returns none or is not registered.
                if (z) {
                    VCodeTracker.INSTANCE.sendEvent(
                        "A553|2|2|10",
                        CommonUtils2.mapOfPairs("page_id", "page_cloud_sync", "btn", "open_private_folder") as HashMap<String, Any>
                    )
                    val companion: FileModule? = ServiceManager.get(FileModule::class.java)
                    if (companion != null) {
                        // Asks FileModule for folders with local status 1, the same status given
                        // to a newly created private folder below.
                        list = companion.queryFolderByLocalStatus("", 1)
                    }
                    if (list == null || list.size <= 0) {
                        val currentTimeMillis: Long = System.currentTimeMillis()
                        val folder = Folder()
                        // Every created private folder gets this same fixed id, and the creation
                        // and update times share one timestamp.
                        folder.setId("-10086")
                        folder.setName(activity.getString(R.string.private_folder))
                        folder.setCoverURL("")
                        folder.setCreateTime(currentTimeMillis)
                        folder.setUpdateTime(currentTimeMillis)
                        folder.setCount(0)
                        folder.setType("normal")
                        folder.setParentFileId("")
                        folder.setLocalStatus(1)
                        val companion1: FileModule? = ServiceManager.get(FileModule::class.java)
                        if (companion1 != null) {
                            companion1.insertFolder(folder)
                        }
                        // The UI is refreshed on both paths, whether a folder was created or one
                        // already existed.
                        activity.freshUI()
                    } else {
                        activity.freshUI()
                    }
                } else {
                    // Switching off acts only when a local private folder is found; otherwise the
                    // switch simply stays off.
                    val folder: Folder? = SyncCloudActivity.findLocalFolder()
                    if (folder != null) {
                        var folderList: List<Folder?>? = null
                        val fileModule: FileModule? = ServiceManager.get(FileModule::class.java)
                        if (fileModule != null) {
                            folderList = fileModule.queryFolderList(folder.getId())
                        }
                        // The folder is deleted only when it has no child folders; deletion sends
                        // the close event and a deferred event before refreshing.
                        if (folderList == null || folderList.size <= 0) {
                            VCodeTracker.INSTANCE.sendEvent(
                                "A553|2|2|10",
                                CommonUtils2.mapOfPairs("page_id", "page_cloud_sync", "btn", "close_private_folder") as HashMap<String, Any>
                            )
                            val companion3: FileModule? = ServiceManager.get(FileModule::class.java)
                            companion3?.deleteFolder(folder.getId())
                            VCodeTracker.INSTANCE.sendEventDeferred("A553|16|1|106", null)
                            activity.freshUI()
                        } else {
                            // When the folder still holds folders it is kept: after 200 ms
                            // SyncCloudRunnable kind 0 sets the switch checked again, which calls
                            // this listener again with z true, and the dialog tells the user why.
                            ThreadUtils.postDelayed(
                                SyncCloudRunnable(
                                    activity,
                                    0
                                ), 200
                            )
                            DialogUtils.buildDialog(
                                activity,
                                activity.getString(R.string.notice),
                                activity.getString(R.string.private_folder_delete_msg),
                                activity.getString(R.string.know),
                                "",
                                null,
                                0,
                                ViewActionListener(7),
                                null, false
                            )
                        }
                    }
                }
            }

            1 -> {
                val controller: SignatureController = o as SignatureController
                val imageAdapter: SignatureImageAdapter = controller.imageAdapter
                // The adapter is updated only when the state really changes; the editable value is
                // passed as payload for all items, from position 0 to getItemCount.
                if (z != imageAdapter.editable) {
                    imageAdapter.editable = z
                    imageAdapter.notifyItemRangeChanged(0, imageAdapter.getItemCount(), imageAdapter.editable)
                }
                val callback: PageChangeController? = controller.callback
                // The callback is told on every change, even when the adapter already had this
                // state.
                callback?.onSignBorderToggled(z)
            }

            2 -> {
                val fragment: BindPhoneNumberDialogFragment = o as BindPhoneNumberDialogFragment
                com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment.onPrivacyCheckChanged(
                    fragment,
                    compoundButton,
                    z
                )
            }

            3 -> {
                val fragment: BindPhoneNumberFragment = o as BindPhoneNumberFragment
                com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment.onPrivacyCheckedChanged(
                    fragment,
                    compoundButton,
                    z
                )
            }

            4 -> {
                val fragment: EmailRegisterFragment = o as EmailRegisterFragment
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment.onPrivacyCheckChanged(
                    fragment,
                    compoundButton,
                    z
                )
            }

            5 -> {
                val fragment: RegisterEmailDialogFragment = o as RegisterEmailDialogFragment
                com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment.onPrivacyCheckChanged(
                    fragment, compoundButton, z
                )
            }

            else -> {
                val payLayoutView: PayLayoutView = o as PayLayoutView
                val binding: IncludePayLayoutBinding = payLayoutView.binding
                // The pay button is fully opaque once the agreement is checked and dimmed to 0.35
                // when unchecked.
                if (z) {
                    VCodeTracker.INSTANCE.reportPaymentBtn("check_agree") //勾选同意
                    binding.payBtnLayout.setAlpha(1.0f)
                } else {
                    binding.payBtnLayout.setAlpha(0.35f)
                }
                val planEntity: PlanBean? = payLayoutView.plan
                // The renewal dialog appears only when the agreement is checked and the plan's
                // renewal status is 1; a channel starting with "gp" selects the Google wording of
                // the content.
                if (planEntity != null && planEntity!!.plan_renewal_status == 1 && z) {
                    val string: String? = AppUtils2.getStringRes(
                        if (AppUtils2.getChannel()?.startsWith("gp") == true) R.string.dialog_renewal_google_content else R.string.dialog_renewal_content
                    )
                    DialogUtils.showBottomDialog(
                        payLayoutView.getContext(), AppUtils2.getStringRes(R.string.dialog_renewal_title),
                        string,
                        AppUtils2.getStringRes(R.string.dialog_renewal_sure),
                        AppUtils2.getStringRes(R.string.cancel),
                        PayLayoutClickListener(payLayoutView, 4),
                        PayLayoutClickListener(payLayoutView, 5),
                        false
                    )
                }
            }
        }
    }
}
