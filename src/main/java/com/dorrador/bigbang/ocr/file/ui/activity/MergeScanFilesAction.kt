/*
 * Serves the merge screen as an Action whose run finishes the activity, and turns folder item
 * touches into drag-and-drop through the activity's ItemTouchHelper and adapter.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder
import com.xiaojinzi.component.support.Action

class MergeScanFilesAction(val mActivity: MergeScanFilesActivity) :
    Action {

    override fun run() {
        mActivity.finish()
    }

    /**
     * A touch starts a drag and records the position. A release records it again, re-enables the
     * attach listener and redraws the whole list. Each step is skipped while its helper or adapter
     * is null.
     */
    fun onFolderItemTouch(holder: FolderHolder, position: Int, isTouched: Boolean) {
        if (isTouched) {
            if (mActivity.itemTouchHelper != null) {
                mActivity.itemTouchHelper!!.startDrag(holder)
            }
            if (mActivity.mergeAdapter != null) {
                mActivity.mergeAdapter!!.lastPosition = position
            }
        } else {
            if (mActivity.mergeAdapter != null) {
                mActivity.mergeAdapter!!.lastPosition = position
            }
            if (mActivity.mergeAdapter != null) {
                mActivity.mergeAdapter!!.attachListenerEnabled = true
            }
            if (mActivity.mergeAdapter != null) {
                mActivity.mergeAdapter!!.notifyDataSetChanged()
            }
        }
    }
}
