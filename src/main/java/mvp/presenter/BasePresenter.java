package mvp.presenter;

import mvp.view.LoadingView;

/**
 * view is null before attachView and after detachView.
 */
public abstract class BasePresenter<V extends LoadingView> implements PresenterView<V> {

    public V view;

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }
}
