package app.topic.callback

import mvp.presenter.BasePresenter

/**
 * Presenter with no behaviour beyond BasePresenter, accepting any view type.
 */
class EmptyTopicPresenter : BasePresenter<Any?>()
