/*
 * Runs one TopicDetailActivity step by kind: 0 goes back, 1 shows the share background 100 ms
 * after the share dialog opens, and others refresh the UI.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.view.View

class TopicDetailRunnable(private val activity: TopicDetailActivity, private val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.shareBg?.visibility = View.VISIBLE
            }
            else -> {
                activity.refreshUi()
            }

        }
    }

}
