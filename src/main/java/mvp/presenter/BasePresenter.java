/*
 * Presenter base whose view follows fragment callbacks: attaching binds the fragment as the view
 * and detaching clears it. The cast to V is unchecked and erased, so a fragment that is not a V
 * fails only where it is used as one.
 */
package mvp.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;

import presenter.MvpFragmentCallback;

import mvp.view.LoadingView;

public abstract class BasePresenter<V extends LoadingView> implements PresenterView<V>, MvpFragmentCallback {

    public V view;

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    /** A BaseMvpFragment attaches its presenter with itself as the view. */
    @Override
    @SuppressWarnings("unchecked")
    public void onFragmentAttached(BaseMvpFragment fragment) {
        attachView((V) fragment);
    }

    @Override
    public void onFragmentDetached() {
        detachView();
    }
}
