package app.scroll

import app.bridge.BottomSheetDialog2
import app.web.client.ProgressListener
import breakpoint.GridTrack
import bridge.GridRuleListener
import com.vivo.webviewsdk.ui.activity.BaseWebActivity

// 滑动 ViewWrapper
/**
 * Wraps the object a sheet or web page hands over: a BottomSheetDialog2 as its sheet layout's grid
 * rule listener, or a BaseWebActivity as its web view's progress listener. The merged class's
 * other roles (a fast-scroll view's scroll getters, an EasyPhotos puzzle hook, a neumorphic card
 * delegate and a payload builder) were taken out: nothing constructs them or calls them.
 */
class ScrollViewWrapper(@JvmField var view: Any?) : GridRuleListener, ProgressListener {

    /**
     * Here view must be a BottomSheetDialog2: its behavior takes the new grid track.
     */
    override fun onGridRuleChange(gridTrack: GridTrack?) {
        (view as BottomSheetDialog2).behavior.addCallback(gridTrack)
    }

    /**
     * Here view must be a BaseWebActivity: the page's progress bar follows the load progress.
     */
    override fun onProgress(progress: Int) {
        (view as BaseWebActivity).progressBar?.setProgress(progress)
    }
}
