/*
 * After the next global layout, scrolls the controller's signature list to its stored scroll
 * position, then unregisters itself so it runs only once.
 */
package app.scan.crop

import android.view.ViewTreeObserver
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController

/**
 * 布局完成后滚动签名列表到指定位置，只执行一次。
 */
class ScrollOnLayoutListener(
    private val mController: SignatureController
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        mController.mRvSignature.scrollToPosition(mController.mScrollPosition)
        mController.mRvSignature.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
