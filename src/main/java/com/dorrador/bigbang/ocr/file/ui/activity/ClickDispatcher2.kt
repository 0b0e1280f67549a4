/*
 * Click listener that runs one of several activity actions, chosen by type, casting target to the
 * type each branch expects. The lambda constructor uses type 0, which only invokes the lambda.
 * Types above 5 reach the WordCompleteActivity branch.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.viewmodel.OfficeTransformViewModel
import com.dorrador.bigbang.ocr.file.viewmodel.ViewModelTask
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Navigator
import com.xiaojinzi.component.impl.Router
import org.greenrobot.eventbus.EventBus
import event.MergeCloseEvent

class ClickDispatcher2(val target: Any, val type: Int) : View.OnClickListener {

    constructor(action: () -> Unit) : this(action, 0)

    override fun onClick(view: View?) { when (type) {
        0 -> {
            (target as () -> Unit).invoke()
        }
        1 -> { val activity = target as IdPhotoActivity
            activity.onBackPressed() }
        2 -> { val activity = (target as FileListAdapter).source as ImportPdfActivity
                // Type 2 navigates only when no files are selected. With a selection, the click
                // does nothing.
                if (activity.selectedFiles.isEmpty()) {
                    // Opens file/import_pdf_activity with the app list, the folder list as a JSON
                    // string and the import flag. It uses a random request code, and
                    // ImportPdfResultCallback receives the result.
                    val navigator: Navigator = Router.with(activity)
                        .host("file")
                        .path("import_pdf_activity")
                        .putParcelableArrayList("import_apps", activity.appList)
                    val folders = activity.folderList
                    navigator
                        .putString("folders", JsonUtils.gson.toJson(folders))
                        .putBoolean("import_fdf_and_word", activity.importFdfAndWord)
                        .requestCodeRandom()
                        .forwardForResult(ImportPdfResultCallback(activity, 0) as BiCallback<ActivityResult>)
                } }
        3 -> { val activity = target as MergeScanFilesActivity
                // MergeCloseEvent is posted before finish, so subscribers receive it while the
                // activity still exists.
                EventBus.getDefault().post(MergeCloseEvent())
        activity.finish() }
        4 -> { val activity = target as OfficeTransformFolderActivity
        // The delete button press is reported on every click. The background ViewModelTask kind 4
        // starts only for a non-null, non-empty selection.
        VCodeTracker.INSTANCE.reportPageBtn("delete")
        val model: BaseViewModel = activity.viewModel as OfficeTransformViewModel
        val onceSelectedFiles = activity.adapter.selectedFiles
        if (onceSelectedFiles != null && onceSelectedFiles.size != 0) {
            model.postBackground(ViewModelTask(model, onceSelectedFiles, 4))
        } }
        5 -> { val activity = target as SplitScanFileActivity
                activity.finish() }
        else -> { val activity = target as WordCompleteActivity
        // The dialog work is posted through runOnUiThread as DialogRunnable2 kind 0.
        activity.runOnUiThread(DialogRunnable2(activity, 0)) }
    } }
}
