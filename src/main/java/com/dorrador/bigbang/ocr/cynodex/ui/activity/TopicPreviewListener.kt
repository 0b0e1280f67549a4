package com.dorrador.bigbang.ocr.cynodex.ui.activity

import app.immersive.PageSelectionListener

/**
 * The topic page's full-screen picture previews: kind 6 the author's avatar, 7 the topic pictures.
 * A closed preview is dropped so the next tap opens a new one; paging the pictures keeps the page
 * shown in currentPosition (what "save" downloads).
 */
class TopicPreviewListener(private val activity: TopicDetailActivity, private val kind: Int) : PageSelectionListener {

    override fun onDismiss() {
        if (kind == 6) {
            activity.immersiveFragment = null
        } else {
            activity.secondaryImmersive = null
        }
    }

    override fun onPageSelected(i: Int) {
        if (kind != 6) {
            activity.currentPosition = i
        }
    }
}
