/*
 * Hosts a bottom-sheet translation view: callers fill sourceText, translationResult and
 * translationCallback before the view is created, and onActivityCreated hands them to a
 * TextTranslationLayout and wires the three footer buttons to TranslateClickListener. Permission
 * results pass through PermissionUtils into this dialog's EasyPermissions callbacks. Once request
 * 777 grants both storage permissions, the permission purpose dialog closes and the current
 * translation text goes to the callback's onSourceChanged.
 */
package com.dorrador.bigbang.ocr.file.ui.dialog

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.permission.PermissionUtils
import app.dialog3.TranslateClickListener
import app.tasks.PermissionPurposeDialog
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult
import com.dorrador.bigbang.ocr.common.dialog.BaseBottomDialogFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.view.LanguageSelectListener
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout
import pub.devrel.easypermissions.EasyPermissions

class TranslateDialog : BaseBottomDialogFragment(), EasyPermissions.PermissionCallbacks {
    
    @JvmField
    var sourceText: String? = null
    @JvmField
    var translationResult: SingleTranslationResult? = null
    @JvmField
    var translationCallback: LanguageSelectListener? = null
    @JvmField
    var textTranslationLayout: TextTranslationLayout? = null

    /**
     * This and getDialogHeight compute the same footer offset, with 0, from the module
     * application, so the peek height equals the full dialog height.
     */
    override val peekHeight: Int
        get() = AppUtils2.calcFooterOffset(0, ModuleApplication.getApplication())

    // The passed application is ignored; the module application is used instead.
    override fun getDialogHeight(application: Application): Int {
        return AppUtils2.calcFooterOffset(0, ModuleApplication.getApplication())
    }

    /** Return current translation result,return empty if not init dialog. */
    fun getTranslationText(): String {
        val text = textTranslationLayout?.getTranslationText() ?: ""
        return if(TextUtils.isEmpty(text)) "" else text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_translate, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val rootView = requireView()

        // The layout dialog_translate must contain this id because the next line dereferences it
        // with !!. The three public fields are read only here, so values assigned later are not
        // pushed into the layout.
        textTranslationLayout = rootView.findViewById(R.id.text_translation_layout)
        textTranslationLayout!!.apply {
            setTranslationCallBack(this@TranslateDialog.translationCallback)
            bindTranslation(this@TranslateDialog.sourceText, this@TranslateDialog.translationResult)
        }

        // Each footer button gets its own listener on this dialog, told apart by the second
        // argument 0, 1 or 2.
        rootView.findViewById<View>(R.id.tv_cancel).setOnClickListener(TranslateClickListener(this, 0))
        rootView.findViewById<View>(R.id.tv_copy_translate_content).setOnClickListener(TranslateClickListener(this, 1))
        rootView.findViewById<View>(R.id.tv_export_translate_content).setOnClickListener(TranslateClickListener(this, 2))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This dialog is passed along as the EasyPermissions callback receiver for the forwarded
        // result.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Every grant is broadcast, whatever the request code; only code 777 is handled further.
        PermissionGrantedEvent.send(perms)
        when (requestCode) {
            // Both storage permissions must be in the granted list; if only one is, the purpose
            // dialog stays open and no text is sent.
            777 -> if ((perms as ArrayList<String>).contains("android.permission.READ_EXTERNAL_STORAGE")
                && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")
            ) {
                PermissionPurposeDialog.dismissPermissionDialog()
                translationCallback?.onSourceChanged(getTranslationText())
            }
            else -> {}
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Any denial closes the purpose dialog, whatever the request code or the permissions
        // refused.
        PermissionPurposeDialog.dismissPermissionDialog()
    }
}
