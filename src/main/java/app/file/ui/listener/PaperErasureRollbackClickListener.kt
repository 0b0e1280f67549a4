/*
 * Rolls back erasure edits when the user exits the paper erasure screen this way. An exit
 * statistic is always reported first. If there are pictures, original pictures and selected ids,
 * it deletes cover files for ids still being erased. It then builds a background replace task for
 * each selected picture, pairing it with the original at the same index. The tasks are merged, run
 * off the main thread, and their results go to PaperErasureDoneConsumer on the main thread.
 */
package app.file.ui.listener

import android.view.View
import app.common.BitmapUtil
import app.scan.file.business.ScanFileUtils
import app.scan.task.ReplacePictureTask
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaperErasureRollbackClickListener(val activity: PaperErasureActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.reportExitStats("3")
        activity.presenter?.let { presenter ->
            val pictures = activity.pictures
            val originalFiles = activity.originalPictures
            LogUtils.log(true, presenter.className, "<rollbackModify>")
            var observable: Observable<*>? = null
            // If any of these inputs is missing or empty, observable stays null and no rollback or
            // done callback happens.
            if (pictures != null && originalFiles != null && presenter.selectedIds.isNotEmpty()) {
                if (presenter.hasErasing()) {
                    ScanFileUtils.deleteCoverFiles(pictures, HashSet<String>(presenter.erasingIds))
                }
                val replaces = ArrayList<Observable<*>>()
                var i = 0
                val size = pictures.size
                while (i < size) {
                    val file = pictures[i]
                    // Each file's index is reset to its current list position before it is
                    // replaced.
                    file.index = i
                    val selected = presenter.selectedIds.contains(file.fileId)
                    if (selected) {
                        // originalPictures is treated as parallel to pictures, so element i is the
                        // original of picture i.
                        val origin = originalFiles[i]
                        Observable.create(ReplacePictureTask(presenter, file, origin))
                            .subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))?.let { replaces.add(it) }
                    }
                    i++
                }
                val replaceTasks = replaces.toTypedArray()
                // The selection is cleared only after every selected file has been turned into a
                // task.
                presenter.selectedIds.clear()
                BitmapUtil.recordGlideCacheTime()
                observable = Observable.mergeArray<Any>(*replaceTasks)
                    .subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            }
            // When no selected id matched a picture, the merged stream completes without emitting
            // anything to the consumer.
            observable?.subscribe(PaperErasureDoneConsumer(activity))
        }
    }
}
