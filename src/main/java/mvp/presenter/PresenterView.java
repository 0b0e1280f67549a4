/*
 * Contract for binding a LoadingView-typed view to a presenter and unbinding it.
 */
package mvp.presenter;

import mvp.view.LoadingView;

public interface PresenterView<V extends LoadingView> {

    //解除绑定对应的View
    void detachView();

    //绑定对应的View
    void attachView(V view);
}
