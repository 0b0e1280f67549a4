/*
 * Delivers a loaded comment page to the presenter's view, cast to a comment list and labelled with
 * the next page number.
 */
package app.topic.callback

import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import io.reactivex.functions.Consumer

class CommentLoadConsumer(private val presenter: TopicCommentPresenter, private val page: Int) :
    Consumer<Any> {
    override fun accept(value: Any) {
        // 页码加一后交给 view
        presenter.view?.showComments(page + 1, value as ArrayList<Comment>)
    }
}
