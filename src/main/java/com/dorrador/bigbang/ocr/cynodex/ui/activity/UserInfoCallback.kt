/*
 * Applies a permission config to TopicDetailActivity: it sets the current user's admin flag and
 * the banned state. Then, if a comment adapter exists, it sets menu visibility for an admin or the
 * topic author and the current user id, and redraws the list. A null config changes nothing.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.cynodex_api.bean.PermissionConfigBean

class UserInfoCallback(private val activity: TopicDetailActivity) :
    Function1<PermissionConfigBean?, Unit?> {
    override fun invoke(p1: PermissionConfigBean?) {
        if (null != p1) {
            activity.currentUser?.setAdmin(p1.is_painting_admin)
            // An is_ban of 0 means not banned, and any other value, such as 1, marks the user
            // banned.
            activity.isBanned = p1.is_ban != 0
            activity.commentAdapter?.let {
                val allMenusVisible = activity.isAdmin() || activity.isTopicAuthor()
                val currentUserId = activity.currentUser?.uid
                it.allMenusVisible = allMenusVisible
                it.currentUserId = currentUserId
                it.notifyDataSetChanged()
            }
        }
    }
}
