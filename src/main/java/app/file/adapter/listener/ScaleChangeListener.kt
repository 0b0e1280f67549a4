/*
 * Reports an "enlarge" event the first time a zoom-in step, with a factor above 1, arrives for a
 * file. The adapter's checkStates map, keyed by file id, is used to skip files already reported.
 */
package app.file.adapter.listener

import app.report.EventReporter
import app.storage.KeyValueStore
import app.util.getItemOnAdapterOrNull
import com.github.chrisbanes.photoview.OnScaleChangeListener
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter

/**
 * PhotoView 缩放监听器，每个文件首次放大时上报埋点
 */
class ScaleChangeListener(
    private val position: Int, private val adapter: PaperErasureAdapter,
) : OnScaleChangeListener {

    override fun onScaleChange(
        scaleFactor: Float,
        focusX: Float,
        focusY: Float,
    ) {
        val father = getItemOnAdapterOrNull(position, adapter.items, null)
        val scanFile = father?.scanFile ?: return
        val fileId = scanFile.fileId
        // Without a checkStates map, nothing is ever reported.
        val haveExposed = adapter.checkStates ?: return
        val hasExpose = haveExposed[fileId]
        if (hasExpose == true) {
            return
        }

        if (scaleFactor > 1.0F) {
            val reporter = EventReporter.instance
            if (adapter.tagMap == null) {
                adapter.tagMap = HashMap()
            }
            // shot_mode is "1" when the stored single_photo_select flag is true, which is also the
            // default when it is unset, and "2" otherwise.
            val isSinglePhoto = KeyValueStore.getBoolean("single_photo_select", true)
            adapter.tagMap!!["shot_mode"] = if (isSinglePhoto) "1" else "2"
            reporter.reportEvent("enlarge", adapter.tagMap as HashMap<String, String>)
            haveExposed.put(fileId, true)
        }
    }
}
