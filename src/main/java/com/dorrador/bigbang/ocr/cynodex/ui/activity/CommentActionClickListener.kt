package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.cynodex.ui.present.TopicDetailPresenter
import com.dorrador.bigbang.ocr.cynodex_api.bean.BanUser

/**
 * A row of the comment menu for the comment at `position`: kind 0 bans the comment's author, any
 * other kind deletes the comment. The menu closes first; the presenter reports back by position.
 */
class CommentActionClickListener(
    private val activity: TopicDetailActivity,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.commentMenu?.dismiss()
        val comment = activity.comments.getOrNull(position) ?: return
        val presenter = activity.presenter as TopicDetailPresenter
        if (kind == 0) {
            val user = BanUser()
            user.pid = comment.pid
            user.puid = comment.puid
            user.cid = comment.cid
            user.cuid = comment.cuid
            user.comment = comment.content
            presenter.banUser(user, position)
        } else {
            presenter.deleteComment(comment, position)
        }
    }
}
