/*
 * Packs three deferred actions into one Runnable, chosen by mode. The photo-container constructor
 * fixes mode 0: it hides the mask and retry views and, when an ImageView is given, attaches a
 * PhotoLayoutAnimator and shows the ImageView. The callback constructor takes its mode from the
 * caller. Mode 1 delivers import-PDF-to-scans results and any other mode delivers import-PDF
 * results to the callback's fragment. The fields change type by mode, so the casts in run hold
 * only for the constructor that produced them.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.view.View
import android.widget.ImageView
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn

class PaperErasureRunnable : Runnable {
    /**
     * The callback constructor needs a mode other than 0; with 0, run would cast owner to
     * PhotoViewWithDeleteBtn.
     */
    private val mode: Int
    private val owner: Any
    private val flag: Boolean
    /**
     * Holds the adapter in mode 0, a ScanFile list in mode 1 and a Folder in other modes.
     */
    private val payload: Any?
    private val text: String?
    private val extra: Any?
    private val index: Int

    constructor(
        callback: FolderClassifyCallback,
        flag: Boolean,
        payload: Any?,
        text: String?,
        secondText: String?,
        index: Int,
        mode: Int,
    ) {
        this.mode = mode
        owner = callback
        this.flag = flag
        this.payload = payload
        this.text = text
        // Here extra carries the second text; in the photo constructor it carries the ImageView.
        extra = secondText
        this.index = index
    }

    constructor(
        photoContainer: PhotoViewWithDeleteBtn,
        adapter: PaperErasureAdapter,
        imageId: String?,
        index: Int,
        imageView: ImageView?,
        flag: Boolean,
    ) {
        mode = 0
        owner = photoContainer
        payload = adapter
        text = imageId
        this.index = index
        extra = imageView
        this.flag = flag
    }

    override fun run() {
        when (mode) {
            0 -> {
                val adapter = payload as PaperErasureAdapter
                // In mode 0, imageId must be non-null, or this throws.
                val imageId = text!!
                val photoContainer = owner as PhotoViewWithDeleteBtn
                photoContainer.setMaskViewVisible(false)
                photoContainer.setRetryViewVisible(false)
                val imageView = extra as ImageView?
                if (imageView != null) {
                    // The listener is added before the view becomes visible, so it is in place for
                    // the layout pass that the visibility change can cause.
                    imageView.addOnLayoutChangeListener(
                        PhotoLayoutAnimator(
                            imageView, photoContainer, imageId, index, flag, imageView,
                            adapter
                        )
                    )
                    imageView.visibility = View.VISIBLE
                }
            }
            // Mode 1 passes the flag, the scan list, both texts and the index unchanged to the
            // fragment.
            1 -> {
                val fragment = (owner as FolderClassifyCallback).fragment
                @Suppress("UNCHECKED_CAST")
                fragment.importPdfToScansCompleted(flag, payload as ArrayList<ScanFile>?, text, extra as String?, index)
            }
            else -> {
                // Every mode other than 0 and 1 falls through to the folder import result.
                val fragment = (owner as FolderClassifyCallback).fragment
                fragment.importPdfCompleted(flag, payload as Folder?, text, extra as String?, index)
            }
        }
    }
}
