/*
 * Declares a presenter bound to LoadingView that adds no behaviour of its own.
 */
package app.topic.callback

import mvp.presenter.BasePresenter
import mvp.view.LoadingView

class EmptyTopicPresenter : BasePresenter<LoadingView>()
