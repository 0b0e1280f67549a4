/*
 * Presenter base that keeps a model and a view, given to the constructor or later through
 * attachView. onDestroy drops both references through clearViews.
 */
package mvp.presenter;

import mvp.model.MvpModel;
import mvp.view.DialogView;
import presenter.BasePresenter;
import app.scanner.params.DefaultFilterHelper;

import java.util.Objects;

// 定义通用的Presenter，包含Presenter基础生命周期行为
public abstract class BaseMvpPresenter<M extends MvpModel, V extends DialogView> extends BasePresenter implements PresenterLifecycle<V> {

    public V view;
    public M model;

    /**
     * getClass here yields the concrete subclass's simple name, not BaseMvpPresenter.
     */
    public final String className = this.getClass().getSimpleName();

    public BaseMvpPresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    // 绑定View
    @Override
    public void attachView(V view) {
        this.view = view;
    }

    public void clearViews() {
        this.model = null;
        view = null;
    }

    // 清空Presenter
    @Override
    public void onDestroy() {
        clearViews();
        M model = this.model;
        if (null != model) {
            Objects.requireNonNull((DefaultFilterHelper) model);
        }
    }

    /**
     * Leaves model and view null until attachView supplies a view.
     */
    public BaseMvpPresenter() {
    }
}
