/*
 * Handles a tap on one comment row by filling the host activity's shared comment menu and showing
 * it at the tapped view. The second item becomes a prohibit-user action and the first a delete
 * action, each bound to CommentActionClickListener with the row position and kinds 0 and 1. The
 * popup height is then summed from the visible items.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter

import android.text.TextUtils
import android.view.View
import com.dorrador.bigbang.ocr.cynodex.ui.activity.CommentActionClickListener
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R
import me.hgj.jetpackmvvm.ext.util.dp2px

class CommentMenuClickListener(val adapter: CommentListAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without an adapter listener or an activity menu the tap is dropped silently.
        val listener = adapter.listener ?: return
        val activity = listener.activity
        if (activity.commentMenu == null) return
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val canProhibit = activity.canProhibitUser()
        // 菜单项高度(dp)
        var menuHeight = 44
        val prohibitHeight: Int
        if (canProhibit) {
            activity.commentMenu?.firstItem?.visibility = View.GONE
            activity.commentMenu?.secondItem?.visibility = View.VISIBLE
            activity.commentMenu?.secondText?.text = AppUtils2.getStringRes(R.string.topic_detail_user_prohibit)
            activity.commentMenu?.secondItem?.setOnClickListener(CommentActionClickListener(activity, position, 0))
            prohibitHeight = 44
        } else {
            activity.commentMenu?.secondItem?.visibility = View.GONE
            prohibitHeight = 0
        }
        // Delete is hidden only when the user can neither delete nor prohibit and the comment's
        // cuid differs from the current user's uid.
        if (!activity.canDeleteComment() && !activity.canProhibitUser() &&
            !TextUtils.equals(activity.comments[position].cuid, activity.currentUser?.getUid())
        ) {
            activity.commentMenu?.firstItem?.visibility = View.GONE
            menuHeight = 0
        } else {
            activity.commentMenu?.firstItem?.visibility = View.VISIBLE
            activity.commentMenu?.firstText?.text = activity.getString(R.string.topic_detail_delete_comment)
            activity.commentMenu?.firstItem?.setOnClickListener(CommentActionClickListener(activity, position, 1))
        }
        val screenHeight = AppUtils2.getScreenRealHeight()
        // 36 dp is always added, so both items give 44 + 36 + 44 = 124 dp and no items give 36 dp.
        menuHeight += 36
        val popupHeight = activity.dp2px(menuHeight + prohibitHeight)
        // The flag is true when the anchor's top on screen plus the popup height in pixels passes
        // the real screen height; with a null view the top stays 0.
        activity.commentMenu?.showAtAnchor(v, popupHeight, location[1] + popupHeight > screenHeight)
    }
}
